/*
 * Button keys; constants keep their mixed naming styles exactly.
 */
package tr.com.cylatix.data.model.response

enum class ButtonKey {
    cancelAccount, cancelAccountTracking, predefined_call_center, predefined_service_point, predefined_applications, predefined_forgotten_password
}
