/*
 * Two states an application can report: pending or completed.
 */
package tr.com.cylatix.data.model.response

enum class ApplicationStatus {
    PENDING, COMPLETED
}
