/*
 * On click, checks the fast-payment form and, only if it passes, shows progress, saves the typed
 * account id on the fragment and requests the fast payment for that id.
 */
package tr.com.cylatix.ui.payment;

import android.view.View;

import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.request.FastPaymentRequest;
import tr.com.cylatix.view.CKTextInputEditText;

final class SubmitAccountClickListener implements View.OnClickListener {
    final FastPaymentFragment host;

    SubmitAccountClickListener(FastPaymentFragment fastPaymentFragment) {
        this.host = fastPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        if (FastPaymentFragment.isValid(this.host)) {
            this.host.showProgressDialog();
            // The id is stored before the request is built, so that getAccountId() on the next
            // line returns the newly typed value.
            this.host.setAccountId(((CKTextInputEditText) this.host.requireView().findViewById(ViewIds.et_account_id)).getTextAsString());
            FastPaymentFragment.viewModelOf(this.host).fetchFastPayment(new FastPaymentRequest(this.host.getAccountId()));
        }
    }
}
