/*
 * Pairs a nullable id with an insertion-ordered map of question answers.
 */
package tr.com.cylatix.data.model.request

import java.util.LinkedHashMap

class IdQuestionAnswerRequest(
    private val id: String?, private val questionAnswer: LinkedHashMap<String, Any?>
)
