package tr.com.cylatix.ui.forgotpassword;

import tr.com.cylatix.util.rxbus.RxBusRegistry;

/**
 * The tab host listens on the bus: whichever tab posts RxBusRegistry, the host opens
 * PasswordResetSuccessFragment. The field named activity holds the tab fragment.
 */
final class ForgotPasswordSuccessSubscriber<T> implements io.reactivex.functions.Consumer<RxBusRegistry> {
    final ForgotPasswordTabFragment activity;

    ForgotPasswordSuccessSubscriber(ForgotPasswordTabFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(RxBusRegistry event) {
        activity.startFragment(new PasswordResetSuccessFragment(), false);
    }
}
