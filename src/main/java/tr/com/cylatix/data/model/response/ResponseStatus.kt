/*
 * Holds the status part of a reply: a message, a numeric code, a token and optional action
 * buttons. Equality, hash and string form cover all four fields.
 */
package tr.com.cylatix.data.model.response

class ResponseStatus {
    /**
     * The setters are private, so these values can only be assigned from inside this class; `code`
     * starts at 0.
     */
    var message: String? = null
        private set
    var code: Int = 0
        private set
    var token: String? = null
        private set
    var actionButtons: List<ButtonItem>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseStatus) return false

        if (message != other.message) return false
        if (code != other.code) return false
        if (token != other.token) return false
        if (actionButtons != other.actionButtons) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the usual 31 multiplier, and null fields add 0. With only `code =
        // 5` set, the result goes 0, 5, 155, 4805.
        var result = message?.hashCode() ?: 0
        result = 31 * result + code
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (actionButtons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResponseStatus(message=$message, code=$code, token=$token, actionButtons=$actionButtons)"
    }
}
