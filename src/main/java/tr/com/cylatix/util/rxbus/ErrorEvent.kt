/*
 * Carries an optional error message and a response status that defaults to null.
 */
package tr.com.cylatix.util.rxbus

import tr.com.cylatix.data.model.response.ResponseStatus

class ErrorEvent(
    val errorMessage: String?,
    val status: ResponseStatus? = null
)
