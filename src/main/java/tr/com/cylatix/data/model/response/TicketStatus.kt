/*
 * A ticket's status, either ANSWERED or CLOSED, nothing else.
 */
package tr.com.cylatix.data.model.response

enum class TicketStatus {
    ANSWERED, CLOSED
}
