/*
 * Action set on a phone number: NONE, DEFAULT or DELETE.
 */
package tr.com.cylatix.data.model.response

enum class PhoneActionType {
    NONE, DEFAULT, DELETE
}
