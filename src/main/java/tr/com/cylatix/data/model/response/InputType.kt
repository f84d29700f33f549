/*
 * Seven input kinds a form field can take, including OTP.
 */
package tr.com.cylatix.data.model.response

enum class InputType {
    DROP_DOWN, TEXT, TEXT_AREA, DATE, RADIO, CHECK_BOX, OTP
}
