/*
 * Holds one question id and its answer, both optional strings.
 */
package tr.com.cylatix.data.model.request

class QuestionAnswerPairRequest(private val questionId: String? = null, private val answer: String? = null)
