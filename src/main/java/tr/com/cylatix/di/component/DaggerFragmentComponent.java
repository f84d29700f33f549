package tr.com.cylatix.di.component;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import tr.com.cylatix.di.modules.ActivityFragmentManagerFactory;
import tr.com.cylatix.di.modules.FragmentModule;
import tr.com.cylatix.viewmodel.ViewModelFactory;
import tr.com.cylatix.network.api.RestApi;
import tr.com.cylatix.ui.account.AccountPresenterFactory;
import tr.com.cylatix.ui.account.CustomerDetailViewModel;
import tr.com.cylatix.ui.account.changepassword.ChangePasswordPresenterFactory;
import tr.com.cylatix.ui.account.changepassword.ChangePasswordViewModel;
import tr.com.cylatix.ui.applications.ApplicationViewModel;
import tr.com.cylatix.ui.applications.ApplicationsPresenterFactory;
import tr.com.cylatix.ui.base.BaseFragment;
import tr.com.cylatix.ui.base.BaseFragmentMembersInjector;
import tr.com.cylatix.ui.campaign.CampaignPresenterFactory;
import tr.com.cylatix.ui.campaign.CampaignViewModel;
import tr.com.cylatix.ui.cancelaccount.CancelAccountPresenterFactory;
import tr.com.cylatix.ui.cancelaccount.CancelAccountViewModel;
import tr.com.cylatix.ui.enroll.EnrollPresenterFactory;
import tr.com.cylatix.ui.enroll.EnrollReadViewModel;
import tr.com.cylatix.ui.enroll.EnrollVerifyPresenterFactory;
import tr.com.cylatix.ui.enroll.EnrollVerifyViewModel;
import tr.com.cylatix.ui.faq.FAQViewModel;
import tr.com.cylatix.ui.faq.FaqPresenterFactory;
import tr.com.cylatix.ui.forgotpassword.ForgotPasswordPresenterFactory;
import tr.com.cylatix.ui.forgotpassword.ForgotPasswordViewModel;
import tr.com.cylatix.ui.help.AboutUsViewModel;
import tr.com.cylatix.ui.help.HelpPresenterFactory;
import tr.com.cylatix.ui.main.MainPresenterFactory;
import tr.com.cylatix.ui.main.MainViewModel;
import tr.com.cylatix.ui.newsubscription.InformationQueryViewModel;
import tr.com.cylatix.ui.newsubscription.InformationVerifyViewModel;
import tr.com.cylatix.ui.newsubscription.NewSubscriptionDetailFactory;
import tr.com.cylatix.ui.newsubscription.NewSubscriptionPresenterFactory;
import tr.com.cylatix.ui.newsubscription.NewSubscriptionSecondaryFactory;
import tr.com.cylatix.ui.newsubscription.SubscriptionApproveViewModel;
import tr.com.cylatix.ui.payment.FastPaymentViewModel;
import tr.com.cylatix.ui.payment.PaymentPresenterFactory;
import tr.com.cylatix.ui.servicepoint.ServicePointPresenterFactory;
import tr.com.cylatix.ui.servicepoint.ServicePointViewModel;
import tr.com.cylatix.ui.signup.SignupPresenterFactory;
import tr.com.cylatix.ui.signup.SignupViewModel;
import tr.com.cylatix.ui.signup.SmsVerificationViewModel;
import tr.com.cylatix.ui.signup.VerifyPresenterFactory;
import tr.com.cylatix.ui.splash.SplashPresenterFactory;
import tr.com.cylatix.ui.splash.SplashViewModel;
import tr.com.cylatix.ui.subscription.SubscriptionPresenterFactory;
import tr.com.cylatix.ui.subscription.SubscriptionViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.NewTicketViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.NewTicketViewModelFactory;
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModelFactory;
import tr.com.cylatix.ui.ticket.viewmodel.TicketViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketViewModelFactory;

/**
 * Builds one provider per view model, all sharing the API taken from the activity component, plus
 * the child fragment manager, and hands them to BaseFragment on inject.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private e.a.a_2<RestApi> apiProvider;

  private e.a.a_2<SplashViewModel> splashViewModelProvider;

  private e.a.a_2<MainViewModel> mainViewModelProvider;

  private e.a.a_2<SignupViewModel> signupViewModelProvider;

  private e.a.a_2<SmsVerificationViewModel> smsVerificationViewModelProvider;

  private e.a.a_2<SubscriptionViewModel> subscriptionViewModelProvider;

  private e.a.a_2<EnrollReadViewModel> enrollReadViewModelProvider;

  private e.a.a_2<EnrollVerifyViewModel> enrollVerifyViewModelProvider;

  private e.a.a_2<CustomerDetailViewModel> customerDetailViewModelProvider;

  private e.a.a_2<FastPaymentViewModel> fastPaymentViewModelProvider;

  private e.a.a_2<AboutUsViewModel> aboutUsViewModelProvider;

  private e.a.a_2<ApplicationViewModel> applicationViewModelProvider;

  private e.a.a_2<FAQViewModel> fAQViewModelProvider;

  private e.a.a_2<ServicePointViewModel> servicePointViewModelProvider;

  private e.a.a_2<CampaignViewModel> campaignViewModelProvider;

  private e.a.a_2<TicketViewModel> ticketViewModelProvider;

  private e.a.a_2<NewTicketViewModel> newTicketViewModelProvider;

  private e.a.a_2<TicketReplyViewModel> ticketReplyViewModelProvider;

  private e.a.a_2<InformationQueryViewModel> informationQueryViewModelProvider;

  private e.a.a_2<InformationVerifyViewModel> informationVerifyViewModelProvider;

  private e.a.a_2<SubscriptionApproveViewModel> subscriptionApproveViewModelProvider;

  private e.a.a_2<CancelAccountViewModel> cancelAccountViewModelProvider;

  private e.a.a_2<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private e.a.a_2<ChangePasswordViewModel> changePasswordViewModelProvider;

  private e.a.a_2<FragmentManager> provideChildFragmentManagerProvider;

  /**
   * Only Builder calls this; all wiring happens once, inside initialize.
   */
  @SuppressWarnings("unchecked")
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      ActivityComponent activityComponentParam) {
    initialize(fragmentModuleParam, activityComponentParam);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final ActivityComponent activityComponentParam) {
    // Must be assigned first: every view model provider below is built from apiProvider, and a
    // field not yet assigned would hand them null.
    this.apiProvider = new ApiServiceProvider(activityComponentParam);
    this.splashViewModelProvider = SplashPresenterFactory.newInstance(apiProvider);
    this.mainViewModelProvider = MainPresenterFactory.create(apiProvider);
    this.signupViewModelProvider = VerifyPresenterFactory.newInstance(apiProvider);
    this.smsVerificationViewModelProvider = SignupPresenterFactory.newInstance(apiProvider);
    this.subscriptionViewModelProvider = SubscriptionPresenterFactory.newInstance(apiProvider);
    this.enrollReadViewModelProvider = EnrollPresenterFactory.create(apiProvider);
    this.enrollVerifyViewModelProvider = EnrollVerifyPresenterFactory.create(apiProvider);
    this.customerDetailViewModelProvider = AccountPresenterFactory.create(apiProvider);
    this.fastPaymentViewModelProvider = PaymentPresenterFactory.newInstance(apiProvider);
    this.aboutUsViewModelProvider = HelpPresenterFactory.create(apiProvider);
    this.applicationViewModelProvider = ApplicationsPresenterFactory.create(apiProvider);
    this.fAQViewModelProvider = FaqPresenterFactory.create(apiProvider);
    this.servicePointViewModelProvider = ServicePointPresenterFactory.newInstance(apiProvider);
    this.campaignViewModelProvider = CampaignPresenterFactory.create(apiProvider);
    this.ticketViewModelProvider = TicketViewModelFactory.create(apiProvider);
    this.newTicketViewModelProvider = NewTicketViewModelFactory.create(apiProvider);
    this.ticketReplyViewModelProvider = TicketReplyViewModelFactory.create(apiProvider);
    this.informationQueryViewModelProvider = NewSubscriptionPresenterFactory.create(apiProvider);
    this.informationVerifyViewModelProvider = NewSubscriptionSecondaryFactory.create(apiProvider);
    this.subscriptionApproveViewModelProvider = NewSubscriptionDetailFactory.create(apiProvider);
    this.cancelAccountViewModelProvider = CancelAccountPresenterFactory.create(apiProvider);
    this.forgotPasswordViewModelProvider = ForgotPasswordPresenterFactory.create(apiProvider);
    this.changePasswordViewModelProvider = ChangePasswordPresenterFactory.create(apiProvider);
    // This is the only provider built from the fragment module; all others depend on apiProvider
    // alone.
    this.provideChildFragmentManagerProvider =
        d.a.b_2.a(ActivityFragmentManagerFactory.create(fragmentModuleParam));
  }

  /**
   * Keyed by view model class; every call builds a fresh map over the same provider fields set in
   * initialize.
   */
  private Map<Class<? extends ViewModel>, e.a.a_2<ViewModel>> viewModelProviders() {
    // 23 is the number of entries chained below, so change both together. The raw casts are needed
    // because a provider of a subclass is not a provider of ViewModel under Java generics; they
    // compile with unchecked warnings only.
    return d.a.e_2.<Class<? extends ViewModel>, e.a.a_2<ViewModel>>a(23)
        .a(SplashViewModel.class, (e.a.a_2) splashViewModelProvider)
        .a(MainViewModel.class, (e.a.a_2) mainViewModelProvider)
        .a(SignupViewModel.class, (e.a.a_2) signupViewModelProvider)
        .a(SmsVerificationViewModel.class, (e.a.a_2) smsVerificationViewModelProvider)
        .a(SubscriptionViewModel.class, (e.a.a_2) subscriptionViewModelProvider)
        .a(EnrollReadViewModel.class, (e.a.a_2) enrollReadViewModelProvider)
        .a(EnrollVerifyViewModel.class, (e.a.a_2) enrollVerifyViewModelProvider)
        .a(CustomerDetailViewModel.class, (e.a.a_2) customerDetailViewModelProvider)
        .a(FastPaymentViewModel.class, (e.a.a_2) fastPaymentViewModelProvider)
        .a(AboutUsViewModel.class, (e.a.a_2) aboutUsViewModelProvider)
        .a(ApplicationViewModel.class, (e.a.a_2) applicationViewModelProvider)
        .a(FAQViewModel.class, (e.a.a_2) fAQViewModelProvider)
        .a(ServicePointViewModel.class, (e.a.a_2) servicePointViewModelProvider)
        .a(CampaignViewModel.class, (e.a.a_2) campaignViewModelProvider)
        .a(TicketViewModel.class, (e.a.a_2) ticketViewModelProvider)
        .a(NewTicketViewModel.class, (e.a.a_2) newTicketViewModelProvider)
        .a(TicketReplyViewModel.class, (e.a.a_2) ticketReplyViewModelProvider)
        .a(InformationQueryViewModel.class, (e.a.a_2) informationQueryViewModelProvider)
        .a(InformationVerifyViewModel.class, (e.a.a_2) informationVerifyViewModelProvider)
        .a(SubscriptionApproveViewModel.class, (e.a.a_2) subscriptionApproveViewModelProvider)
        .a(CancelAccountViewModel.class, (e.a.a_2) cancelAccountViewModelProvider)
        .a(ForgotPasswordViewModel.class, (e.a.a_2) forgotPasswordViewModelProvider)
        .a(ChangePasswordViewModel.class, (e.a.a_2) changePasswordViewModelProvider)
        .a();
  }

  /**
   * Sets the factory before the child fragment manager and returns the same instance it was given.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    // get() runs on each injection, so every fragment asks the provider again.
    BaseFragmentMembersInjector.injectChildFragmentManager(instance, provideChildFragmentManagerProvider.get());
    return instance;
  }

  /**
   * A new factory and map are created on each injection; nothing is cached in this component.
   */
  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(this.viewModelProviders());
  }

  /**
   * Only the two BaseFragment members set in injectBaseFragment are filled; the returned instance
   * is not used.
   */
  @Override
  public void inject(BaseFragment target) {
    injectBaseFragment(target);
  }

  // Supplies the API instance exposed by the activity component.
  private static class ApiServiceProvider implements e.a.a_2<RestApi> {
    private final ActivityComponent activityComponent;

    ApiServiceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    /**
     * Asks the activity component on every call instead of keeping the first result.
     */
    @Override
    public RestApi get() {
      return d.a.f_2.a(activityComponent.getApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Returns this so setters can be chained before build.
     */
    public Builder activityComponent(ActivityComponent activityComponentParam) {
      this.activityComponent = d.a.f_2.a(activityComponentParam);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      this.fragmentModule = d.a.f_2.a(fragmentModuleParam);
      return this;
    }

    /**
     * Each call creates a separate component wired from the two values held by this builder.
     */
    public FragmentComponent build() {
      d.a.f_2.a(fragmentModule, FragmentModule.class);
      d.a.f_2.a(activityComponent, ActivityComponent.class);
      return new DaggerFragmentComponent(fragmentModule, activityComponent);
    }
  }
}
