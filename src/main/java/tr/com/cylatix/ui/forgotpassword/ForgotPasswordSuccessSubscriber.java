package tr.com.cylatix.ui.forgotpassword;

import tr.com.cylatix.util.rxbus.PasswordResetEvent;

/**
 * The tab host listens on the bus: whichever tab posts PasswordResetEvent, the host opens
 * PasswordResetSuccessFragment.
 */
final class ForgotPasswordSuccessSubscriber implements io.reactivex.functions.Consumer<PasswordResetEvent> {
    final ForgotPasswordTabFragment fragment;

    ForgotPasswordSuccessSubscriber(ForgotPasswordTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(PasswordResetEvent event) {
        fragment.startFragment(new PasswordResetSuccessFragment(), false);
    }
}
