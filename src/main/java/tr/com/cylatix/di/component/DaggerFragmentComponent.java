/*
 * Builds the fragment-level dependency graph and injects it into BaseFragment instances. The
 * Builder collects a FragmentModule and an ActivityComponent, and build refuses to go on unless
 * both are set. The constructor then runs initialize, which creates one RestApi provider backed by
 * the activity component and hands it to each of 23 view-model factories, plus a cached child
 * FragmentManager provider. Each inject call gives the fragment a new ViewModelFactory over a
 * class-to-provider map, and the shared FragmentManager. The provider fields are assigned once in
 * initialize and only read afterwards.
 */
package tr.com.cylatix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import tr.com.cylatix.di.modules.ActivityFragmentManagerFactory;
import tr.com.cylatix.di.modules.FragmentModule;
import tr.com.cylatix.viewmodel.ViewModelFactory;
import tr.com.cylatix.network.api.RestApi;
import tr.com.cylatix.ui.account.AccountPresenterFactory;
import tr.com.cylatix.ui.account.AccountViewModel;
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
import tr.com.cylatix.ui.newsubscription.SubscriptionApprovePresenterFactory;
import tr.com.cylatix.ui.newsubscription.InformationQueryPresenterFactory;
import tr.com.cylatix.ui.newsubscription.InformationVerifyPresenterFactory;
import tr.com.cylatix.ui.newsubscription.SubscriptionApproveViewModel;
import tr.com.cylatix.ui.payment.FastPaymentViewModel;
import tr.com.cylatix.ui.payment.PaymentPresenterFactory;
import tr.com.cylatix.ui.servicepoint.ServicePointPresenterFactory;
import tr.com.cylatix.ui.servicepoint.ServicePointViewModel;
import tr.com.cylatix.ui.signup.SignupPresenterFactory;
import tr.com.cylatix.ui.signup.SignUpValidationViewModel;
import tr.com.cylatix.ui.signup.SignUpViewModel;
import tr.com.cylatix.ui.signup.VerifyPresenterFactory;
import tr.com.cylatix.ui.splash.SplashPresenterFactory;
import tr.com.cylatix.ui.splash.SplashViewModel;
import tr.com.cylatix.ui.subscription.SubscriptionPresenterFactory;
import tr.com.cylatix.ui.subscription.SubscriptionViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketQuestionViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.NewTicketViewModelFactory;
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModelFactory;
import tr.com.cylatix.ui.ticket.viewmodel.TicketListViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketViewModelFactory;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Shared by every view-model factory below, so each of them reaches the API through the activity
   * component.
   */
  private Provider<RestApi> apiProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  /**
   * The map in viewModelProviders keys this provider by SignUpValidationViewModel; lookups go by
   * that class, not by the field name.
   */
  private Provider<SignUpValidationViewModel> signupViewModelProvider;

  /**
   * Holds the SignUpViewModel provider built by SignupPresenterFactory, and is registered under
   * SignUpViewModel.class.
   */
  private Provider<SignUpViewModel> smsVerificationViewModelProvider;

  private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  private Provider<EnrollReadViewModel> enrollReadViewModelProvider;

  private Provider<EnrollVerifyViewModel> enrollVerifyViewModelProvider;

  /**
   * Registered under AccountViewModel.class, whatever the field is called.
   */
  private Provider<AccountViewModel> customerDetailViewModelProvider;

  private Provider<FastPaymentViewModel> fastPaymentViewModelProvider;

  private Provider<AboutUsViewModel> aboutUsViewModelProvider;

  private Provider<ApplicationViewModel> applicationViewModelProvider;

  private Provider<FAQViewModel> fAQViewModelProvider;

  private Provider<ServicePointViewModel> servicePointViewModelProvider;

  private Provider<CampaignViewModel> campaignViewModelProvider;

  private Provider<TicketListViewModel> ticketViewModelProvider;

  private Provider<TicketQuestionViewModel> newTicketViewModelProvider;

  private Provider<TicketReplyViewModel> ticketReplyViewModelProvider;

  private Provider<InformationQueryViewModel> informationQueryViewModelProvider;

  private Provider<InformationVerifyViewModel> informationVerifyViewModelProvider;

  private Provider<SubscriptionApproveViewModel> subscriptionApproveViewModelProvider;

  private Provider<CancelAccountViewModel> cancelAccountViewModelProvider;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so after its first get it keeps returning that same
   * FragmentManager.
   */
  private Provider<FragmentManager> provideChildFragmentManagerProvider;

  @SuppressWarnings("unchecked")
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      ActivityComponent activityComponentParam) {
    // Every provider field stays null until initialize runs, so it must finish before inject can
    // be called.
    initialize(fragmentModuleParam, activityComponentParam);
  }

  /**
   * The only public way to create the component, since the constructor is private.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final ActivityComponent activityComponentParam) {
    // Assigned first because every factory call below receives this provider; if it were assigned
    // later, they would be handed null.
    this.apiProvider = new ApiServiceProvider(activityComponentParam);
    // Each factory takes the same apiProvider; whether a get yields a fresh view model or a shared
    // one is decided inside that factory.
    this.splashViewModelProvider = SplashPresenterFactory.create(apiProvider);
    this.mainViewModelProvider = MainPresenterFactory.createFactory(apiProvider);
    this.signupViewModelProvider = VerifyPresenterFactory.create(apiProvider);
    this.smsVerificationViewModelProvider = SignupPresenterFactory.create(apiProvider);
    this.subscriptionViewModelProvider = SubscriptionPresenterFactory.create(apiProvider);
    this.enrollReadViewModelProvider = EnrollPresenterFactory.create(apiProvider);
    this.enrollVerifyViewModelProvider = EnrollVerifyPresenterFactory.create(apiProvider);
    this.customerDetailViewModelProvider = AccountPresenterFactory.create(apiProvider);
    this.fastPaymentViewModelProvider = PaymentPresenterFactory.create(apiProvider);
    this.aboutUsViewModelProvider = HelpPresenterFactory.createFactory(apiProvider);
    this.applicationViewModelProvider = ApplicationsPresenterFactory.create(apiProvider);
    this.fAQViewModelProvider = FaqPresenterFactory.create(apiProvider);
    this.servicePointViewModelProvider = ServicePointPresenterFactory.create(apiProvider);
    this.campaignViewModelProvider = CampaignPresenterFactory.create(apiProvider);
    this.ticketViewModelProvider = TicketViewModelFactory.create(apiProvider);
    this.newTicketViewModelProvider = NewTicketViewModelFactory.create(apiProvider);
    this.ticketReplyViewModelProvider = TicketReplyViewModelFactory.create(apiProvider);
    // These three factories, and two above, are built with createFactory instead of create; both
    // forms receive only apiProvider.
    this.informationQueryViewModelProvider = InformationQueryPresenterFactory.createFactory(apiProvider);
    this.informationVerifyViewModelProvider = InformationVerifyPresenterFactory.createFactory(apiProvider);
    this.subscriptionApproveViewModelProvider = SubscriptionApprovePresenterFactory.createFactory(apiProvider);
    this.cancelAccountViewModelProvider = CancelAccountPresenterFactory.create(apiProvider);
    this.forgotPasswordViewModelProvider = ForgotPasswordPresenterFactory.create(apiProvider);
    this.changePasswordViewModelProvider = ChangePasswordPresenterFactory.create(apiProvider);
    // DoubleCheck caches the first FragmentManager the module factory returns, so every fragment
    // injected through this component gets that one instance.
    this.provideChildFragmentManagerProvider =
        DoubleCheck.provider(ActivityFragmentManagerFactory.create(fragmentModuleParam));
  }

  /**
   * Builds a new map on every call, sized 23 to match the 23 puts. Adding a view model takes a new
   * field, its wiring in initialize, a put here and a higher count. Each raw Provider cast lets a
   * typed provider be stored under the common Provider<ViewModel> value type. For example, a
   * lookup of FAQViewModel.class returns fAQViewModelProvider.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(23)
        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(SignUpValidationViewModel.class, (Provider) signupViewModelProvider)
        .put(SignUpViewModel.class, (Provider) smsVerificationViewModelProvider)
        .put(SubscriptionViewModel.class, (Provider) subscriptionViewModelProvider)
        .put(EnrollReadViewModel.class, (Provider) enrollReadViewModelProvider)
        .put(EnrollVerifyViewModel.class, (Provider) enrollVerifyViewModelProvider)
        .put(AccountViewModel.class, (Provider) customerDetailViewModelProvider)
        .put(FastPaymentViewModel.class, (Provider) fastPaymentViewModelProvider)
        .put(AboutUsViewModel.class, (Provider) aboutUsViewModelProvider)
        .put(ApplicationViewModel.class, (Provider) applicationViewModelProvider)
        .put(FAQViewModel.class, (Provider) fAQViewModelProvider)
        .put(ServicePointViewModel.class, (Provider) servicePointViewModelProvider)
        .put(CampaignViewModel.class, (Provider) campaignViewModelProvider)
        .put(TicketListViewModel.class, (Provider) ticketViewModelProvider)
        .put(TicketQuestionViewModel.class, (Provider) newTicketViewModelProvider)
        .put(TicketReplyViewModel.class, (Provider) ticketReplyViewModelProvider)
        .put(InformationQueryViewModel.class, (Provider) informationQueryViewModelProvider)
        .put(InformationVerifyViewModel.class, (Provider) informationVerifyViewModelProvider)
        .put(SubscriptionApproveViewModel.class, (Provider) subscriptionApproveViewModelProvider)
        .put(CancelAccountViewModel.class, (Provider) cancelAccountViewModelProvider)
        .put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider)
        .put(ChangePasswordViewModel.class, (Provider) changePasswordViewModelProvider)
        .build();
  }

  /**
   * Sets the view-model factory first, then the child FragmentManager, and returns the same
   * instance it was given.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    // Each injection gets its own ViewModelFactory, but the providers inside it are the fields
    // shared by the whole component.
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    // Because the provider is wrapped in DoubleCheck, two fragments injected through one component
    // receive the same FragmentManager.
    BaseFragmentMembersInjector.injectChildFragmentManager(instance, provideChildFragmentManagerProvider.get());
    return instance;
  }

  private ViewModelFactory viewModelFactory() {
    // Wraps a freshly built map, so changes to one factory's map cannot reach another's.
    return new ViewModelFactory(this.viewModelProviders());
  }

  @Override
  public void inject(BaseFragment target) {
    // The returned instance is ignored; injection works by setting members on the target itself.
    injectBaseFragment(target);
  }

  // Supplies the API instance exposed by the activity component.
  private static class ApiServiceProvider implements Provider<RestApi> {
    /**
     * The component whose getApi supplies every RestApi this provider hands out.
     */
    private final ActivityComponent activityComponent;

    ApiServiceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public RestApi get() {
      // Calls getApi again on every get and keeps nothing. A null result makes checkNotNull throw
      // a NullPointerException with this message.
      return Preconditions.checkNotNull(activityComponent.getApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters must be called before build; each build creates a separate component with its own
   * providers and its own cached FragmentManager.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponentParam) {
      // A null argument fails here at once with a NullPointerException, instead of later during
      // build.
      this.activityComponent = Preconditions.checkNotNull(activityComponentParam);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException naming the missing type if fragmentModule was never set; the
      // next line checks activityComponent the same way.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // Both values are known to be non-null at this point, because the setters reject null and
      // the checks above reject unset fields.
      return new DaggerFragmentComponent(fragmentModule, activityComponent);
    }
  }
}
