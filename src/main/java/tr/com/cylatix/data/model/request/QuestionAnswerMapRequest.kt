/*
 * Wraps an insertion-ordered map from question keys to answers of any type.
 */
package tr.com.cylatix.data.model.request

import java.util.LinkedHashMap

class QuestionAnswerMapRequest(private val questionAnswer:LinkedHashMap<String,Any?>)
