/*
 * Each emitted customer detail first dismisses the fragment's progress dialog and is then handed
 * to bindCustomerDetail for display.
 */
package tr.com.cylatix.ui.account

import androidx.lifecycle.Observer
import tr.com.cylatix.data.model.response.CustomerDetail

class CustomerDetailObserver constructor(private val fragment: CustomerDetailFragment) :
    Observer<CustomerDetail> {

    override fun onChanged(it: CustomerDetail) {
        fragment.dismissProgressDialog()
        fragment.bindCustomerDetail(it)
    }

}
