/*
 * Two authors a response item can name: Customer or Support.
 */
package tr.com.cylatix.data.model.response

enum class Author {
    Customer, Support
}
