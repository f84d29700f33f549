/*
 * Generic response wrapper that adds one optional payload, `response`, to the status fields it
 * inherits from `StatusResponse`.
 */
package tr.com.cylatix.data.model.response

class ResponseModel<T> : StatusResponse() {
    var response: T? = null
        private set

    /**
     * Equality and hash use only the payload, not the inherited fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseModel<*>) return false

        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ResponseModel(response=$response)"
    }


}
