/*
 * Payment state a bill can report: paid, unpaid or overdue.
 */
package tr.com.cylatix.data.model.response

enum class BillStatus {
    PAID, UNPAID, OVERDUE
}
