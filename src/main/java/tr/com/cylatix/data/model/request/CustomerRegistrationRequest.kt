/*
 * Builds a registration request from an id type, id number, password and customer class through a
 * fluent Builder. Each setter stores its value and returns the same Builder, so calls can be
 * chained. build passes the Builder to the private constructor, which reads each value once
 * through the getters. Fields that were never set stay null, and later changes to the Builder do
 * not reach a request already built.
 */
package tr.com.cylatix.data.model.request

class CustomerRegistrationRequest private constructor(builder: Builder) {

    private val personIdType: String? = builder.getPersonIdType()
    private val personIdNumber: String? = builder.getPersonIdNumber()
    private val password: String? = builder.getPassword()
    private val customerClass: String? = builder.getCustomerClass()

    class Builder {
        private var personIdType: String? = null
        private var personIdNumber: String? = null
        private var password: String? = null
        private var customerClass: String? = null
        fun setPersonIdType(personIdType: String): Builder {
            this.personIdType = personIdType
            return this
        }

        fun getPersonIdType(): String? {
            return personIdType
        }

        fun setPersonIdNumber(personIdNumber: String): Builder {
            this.personIdNumber = personIdNumber
            return this
        }

        fun getPersonIdNumber(): String? {
            return personIdNumber
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        fun getPassword(): String? {
            return password
        }

        fun setCustomerClass(customerClass: String): Builder {
            this.customerClass = customerClass
            return this
        }

        fun getCustomerClass(): String? {
            return customerClass
        }

        // Can be called more than once, and each call captures the Builder's current values in a
        // new request.
        fun build(): CustomerRegistrationRequest {
            return CustomerRegistrationRequest(this)
        }
    }
}
