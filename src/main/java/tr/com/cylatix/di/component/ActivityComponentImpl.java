/*
 * Wires activity-level dependencies. ActivityComponentBuilder takes an ActivityModule and an
 * AppComponent, and the constructor then creates one provider per view model. inject puts a
 * ViewModelFactory and a FragmentManager into a BaseActivity. Each view model provider gets its
 * RestApi through ApiProvider, which asks the AppComponent on every get instead of holding one
 * instance. The activity context and FragmentManager providers are wrapped in DoubleCheck, so each
 * is created at most once per component. The CoreComponent getters pass straight through to the
 * AppComponent and throw NullPointerException if it returns null.
 */
package tr.com.cylatix.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import tr.com.cylatix.data.local.SharedRepository;
import tr.com.cylatix.viewmodel.ViewModelFactory;
import tr.com.cylatix.di.modules.ActivityModule;
import tr.com.cylatix.di.modules.ContextFactory;
import tr.com.cylatix.di.modules.FragmentManagerFactory;
import tr.com.cylatix.network.api.RestApi;
import tr.com.cylatix.ui.account.AccountPresenterFactory;
import tr.com.cylatix.ui.account.AccountViewModel;
import tr.com.cylatix.ui.account.changepassword.ChangePasswordPresenterFactory;
import tr.com.cylatix.ui.account.changepassword.ChangePasswordViewModel;
import tr.com.cylatix.ui.applications.ApplicationViewModel;
import tr.com.cylatix.ui.applications.ApplicationsPresenterFactory;
import tr.com.cylatix.ui.base.BaseActivity;
import tr.com.cylatix.ui.base.BaseActivityMembersInjector;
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
import tr.com.cylatix.ui.signup.SignUpViewModel;
import tr.com.cylatix.ui.signup.SignUpValidationViewModel;
import tr.com.cylatix.ui.signup.SignupPresenterFactory;
import tr.com.cylatix.ui.signup.VerifyPresenterFactory;
import tr.com.cylatix.ui.splash.SplashPresenterFactory;
import tr.com.cylatix.ui.splash.SplashViewModel;
import tr.com.cylatix.ui.subscription.SubscriptionPresenterFactory;
import tr.com.cylatix.ui.subscription.SubscriptionViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.NewTicketViewModelFactory;
import tr.com.cylatix.ui.ticket.viewmodel.TicketListViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketQuestionViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModel;
import tr.com.cylatix.ui.ticket.viewmodel.TicketReplyViewModelFactory;
import tr.com.cylatix.ui.ticket.viewmodel.TicketViewModelFactory;
import tr.com.cylatix.util.feedback.AlertDisplay;

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Parent component used by the CoreComponent getters below; initialize receives the same object
   * separately through its parameter.
   */
  private final AppComponent appComponent;

  private Provider<Context> provideActivityContextProvider;

  /**
   * Shared by every view model provider below; because it is an ApiProvider, each get goes back to
   * the AppComponent.
   */
  private Provider<RestApi> apiProvider;

  /**
   * None of the view model providers is wrapped in DoubleCheck, so nothing is cached at this
   * level. They are assigned once in initialize and read by viewModelMap.
   */
  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<SignUpValidationViewModel> signupViewModelProvider;

  private Provider<SignUpViewModel> smsVerificationViewModelProvider;

  private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  private Provider<EnrollReadViewModel> enrollReadViewModelProvider;

  private Provider<EnrollVerifyViewModel> enrollVerifyViewModelProvider;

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
   * Wrapped in DoubleCheck in initialize, so repeated injections from this component receive the
   * same FragmentManager.
   */
  private Provider<FragmentManager> provideFragmentManagerProvider;

  /**
   * Private, so instances come only from ActivityComponentBuilder.build, which has already
   * rejected missing arguments. The parent is stored before initialize so the getters can reach it
   * after construction.
   */
  private ActivityComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck caches the first value it produces, so the activity context is created at most
    // once for this component instance.
    this.provideActivityContextProvider = DoubleCheck.provider(ContextFactory.create(activityModuleParam));
    // Must be assigned before the view model factories below. Each create call receives the
    // field's current value, so moving this line later would hand every factory null.
    this.apiProvider = new ApiProvider(appComponentParam);
    // Every view model factory from here down is bound to the same ApiProvider. viewModelMap
    // depends on all these fields having been assigned here.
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
    this.informationQueryViewModelProvider = InformationQueryPresenterFactory.createFactory(apiProvider);
    this.informationVerifyViewModelProvider = InformationVerifyPresenterFactory.createFactory(apiProvider);
    this.subscriptionApproveViewModelProvider = SubscriptionApprovePresenterFactory.createFactory(apiProvider);
    this.cancelAccountViewModelProvider = CancelAccountPresenterFactory.create(apiProvider);
    this.forgotPasswordViewModelProvider = ForgotPasswordPresenterFactory.create(apiProvider);
    this.changePasswordViewModelProvider = ChangePasswordPresenterFactory.create(apiProvider);
    // Takes the module directly rather than the api, so its position within this method does not
    // affect the other providers.
    this.provideFragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(activityModuleParam));
  }

  /**
   * Sets the activity's view model factory and fragment manager through the members injector, then
   * returns the same instance. A new ViewModelFactory is built on each call, but it wraps the
   * providers created once in initialize.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    BaseActivityMembersInjector.injectFragmentManager(instance, provideFragmentManagerProvider.get());
    return instance;
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Rebuilt on every call. Keys are view model classes and values are the providers from
   * initialize. There are 23 entries, which matches the size passed to newMapBuilder.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    // The raw (Provider) casts let a Provider of a specific view model type be stored where
    // Provider<ViewModel> is expected, because Java generics are invariant. A view model class
    // left out of this chain has no entry in the map handed to ViewModelFactory.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(23).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(SignUpValidationViewModel.class, (Provider) signupViewModelProvider).put(SignUpViewModel.class, (Provider) smsVerificationViewModelProvider).put(SubscriptionViewModel.class, (Provider) subscriptionViewModelProvider).put(EnrollReadViewModel.class, (Provider) enrollReadViewModelProvider).put(EnrollVerifyViewModel.class, (Provider) enrollVerifyViewModelProvider).put(AccountViewModel.class, (Provider) customerDetailViewModelProvider).put(FastPaymentViewModel.class, (Provider) fastPaymentViewModelProvider).put(AboutUsViewModel.class, (Provider) aboutUsViewModelProvider).put(ApplicationViewModel.class, (Provider) applicationViewModelProvider).put(FAQViewModel.class, (Provider) fAQViewModelProvider).put(ServicePointViewModel.class, (Provider) servicePointViewModelProvider).put(CampaignViewModel.class, (Provider) campaignViewModelProvider).put(TicketListViewModel.class, (Provider) ticketViewModelProvider).put(TicketQuestionViewModel.class, (Provider) newTicketViewModelProvider).put(TicketReplyViewModel.class, (Provider) ticketReplyViewModelProvider).put(InformationQueryViewModel.class, (Provider) informationQueryViewModelProvider).put(InformationVerifyViewModel.class, (Provider) informationVerifyViewModelProvider).put(SubscriptionApproveViewModel.class, (Provider) subscriptionApproveViewModelProvider).put(CancelAccountViewModel.class, (Provider) cancelAccountViewModelProvider).put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider).put(ChangePasswordViewModel.class, (Provider) changePasswordViewModelProvider).build();
  }

  /**
   * Wraps a freshly built map; it is called once per injection, from injectBaseActivity.
   */
  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(viewModelMap());
  }

  @Override
  public void inject(BaseActivity activity) {
    // Delegates so the injection steps stay in one private method that also returns the instance.
    injectBaseActivity(activity);
  }

  @Override
  public RestApi getApi() {
    RestApi api = appComponent.getApi();
    // Throws NullPointerException with this message if the parent returns null, so this getter
    // never returns null.
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    return api;
  }

  @Override
  public SharedRepository getPreferences() {
    SharedRepository preferences = appComponent.getPreferences();
    // Same null check as getApi, applied to the parent's shared repository.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    return preferences;
  }

  @Override
  public AlertDisplay getToaster() {
    AlertDisplay toaster = appComponent.getToaster();
    // Same null check again, here for the parent's toaster.
    Preconditions.checkNotNull(toaster, "Cannot return null from a non-@Nullable component method");
    return toaster;
  }

  /**
   * Adapts the AppComponent to a Provider, so the view model factories can be created in
   * initialize without fetching a RestApi yet. The api is fetched only when get is called.
   */
  private static class ApiProvider implements Provider<RestApi> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RestApi get() {
      // Asks the parent on every call, so any caching is left to the AppComponent's own api
      // provider.
      RestApi api = appComponent.getApi();
      Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
      return api;
    }
  }

  /**
   * The parent component and the activity module must both be set before build; each setter
   * returns the builder so calls can be chained.
   */
  public static final class ActivityComponentBuilder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private ActivityComponentBuilder() {
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a value
      // was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentImpl(activityModule, appComponent);
    }

    public ActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build only ever sees a value that is
      // unset or non-null.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Same null rejection as setAppComponent. The module supplies the activity context and
     * FragmentManager providers.
     */
    public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }
  }
}
