/*
 * Observer for the enroll verify result. Any emitted response hides the progress dialog and opens
 * EnrollSuccessFragment.
 */
package tr.com.cylatix.ui.enroll;

import androidx.lifecycle.Observer;

import tr.com.cylatix.data.model.response.EnrollVerifyResponse;

final class EnrollVerifyObserver implements Observer<EnrollVerifyResponse> {
    final EnrollVerifyFragment fragment;

    EnrollVerifyObserver(EnrollVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(EnrollVerifyResponse response) {
        fragment.dismissProgressDialog();
        // The response content is never read here; its arrival alone leads to the success screen.
        fragment.startFragment(EnrollSuccessFragment.Companion.newInstance(), false);
    }
}
