package tr.com.cylatix.ui.forgotpassword;

import tr.com.cylatix.util.rxbus.PasswordResetEvent;

/**
 * The tab host listens on the bus: whichever tab posts PasswordResetEvent, the host opens
 * PasswordResetSuccessFragment. The field named activity holds the tab fragment.
 */
final class ForgotPasswordSuccessSubscriber<T> implements io.reactivex.functions.Consumer<PasswordResetEvent> {
    final ForgotPasswordTabFragment activity;

    ForgotPasswordSuccessSubscriber(ForgotPasswordTabFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(PasswordResetEvent event) {
        activity.startFragment(new PasswordResetSuccessFragment(), false);
    }
}
