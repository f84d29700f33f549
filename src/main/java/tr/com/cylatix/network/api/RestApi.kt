/*
 * Retrofit service definition for the app's backend. Each method maps one relative path to a GET
 * without a body or a POST whose @Body object the configured converter serializes, and returns an
 * RxJava Observable of the parsed answer. Most answers are typed as ResponseModel wrapping a
 * payload class; fastPayment and validateRegister are read directly into their own response class.
 */
package tr.com.cylatix.network.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import tr.com.cylatix.data.model.request.AccountAnswersRequest
import tr.com.cylatix.data.model.request.AccountIdRequest
import tr.com.cylatix.data.model.request.AccountLookupRequest
import tr.com.cylatix.data.model.request.AccountRequest
import tr.com.cylatix.data.model.request.BillPaymentRequest
import tr.com.cylatix.data.model.request.ChangePasswordRequest
import tr.com.cylatix.data.model.request.ConsumptionSummaryRequest
import tr.com.cylatix.data.model.request.ContactPreferencesRequest
import tr.com.cylatix.data.model.request.CustomerRegistrationRequest
import tr.com.cylatix.data.model.request.FastPaymentRequest
import tr.com.cylatix.data.model.request.IdQuestionAnswerRequest
import tr.com.cylatix.data.model.request.LocationRequest
import tr.com.cylatix.data.model.request.QuestionAnswerMapRequest
import tr.com.cylatix.data.model.request.QuestionAnswerPairRequest
import tr.com.cylatix.data.model.request.RegisterRequest
import tr.com.cylatix.data.model.request.SubscriptionAddressRequest
import tr.com.cylatix.data.model.request.SubscriptionAnswerRequest
import tr.com.cylatix.data.model.request.SubscriptionSaveRequest
import tr.com.cylatix.data.model.request.WebUserPhoneRequest
import tr.com.cylatix.data.model.response.*

/**
 * The app's backend: one `<name>.json` endpoint under the base URL per call. Every answer is a
 * status object; most carry their payload under `response`.
 */
interface RestApi {

    // Startup data; like every GET here it sends only the path.
    @GET("initialization.json")
    fun getInitialization(): Observable<ResponseModel<InitializationResponse>>

    // Login posts a CustomerRegistrationRequest rather than a request type of its own.
    @POST("login.json")
    fun login(@Body request: CustomerRegistrationRequest): Observable<ResponseModel<LoginResponse>>

    @GET("campaigns.json")
    fun getCampaigns(): Observable<ResponseModel<CampaignResponse>>

    @POST("updateCustomerDetail.json")
    fun updateCustomerDetail(@Body request: ContactPreferencesRequest): Observable<ResponseModel<UpdateCustomerDetailResponse>>

    // The path is logout.json; the method name only reflects the EmptyResponse payload.
    @GET("logout.json")
    fun getEmptyResponse(): Observable<ResponseModel<EmptyResponse>>

    // The payload is the CustomerDetail model itself, with no separate response class.
    @GET("customerDetail.json")
    fun getCustomerDetail(): Observable<ResponseModel<CustomerDetail>>

    @POST("changePassword.json")
    fun changePassword(@Body request: ChangePasswordRequest): Observable<ResponseModel<ChangePasswordResponse>>

    // cancelAccount and getCancelAccountQuestions post the same AccountAnswersRequest type to
    // different paths.
    @POST("cancelAccount.json")
    fun cancelAccount(@Body request: AccountAnswersRequest): Observable<ResponseModel<CancelAccountResponse>>

    @POST("cancelAccountQuestions.json")
    fun getCancelAccountQuestions(@Body request: AccountAnswersRequest): Observable<ResponseModel<CancelAccountQuestionsResponse>>

    // The answer is read straight into FastPaymentResponse, with no ResponseModel around it.
    @POST("fastPayment.json")
    fun getFastPayment(@Body request: FastPaymentRequest): Observable<FastPaymentResponse>

    // register and validateRegister share RegisterRequest; only register's answer is wrapped in
    // ResponseModel.
    @POST("register.json")
    fun register(@Body request: RegisterRequest): Observable<ResponseModel<RegisterResponse>>

    @POST("validateRegister.json")
    fun validateRegister(@Body request: RegisterRequest): Observable<ValidateRegisterResponse>

    // The two subscription lookups share SubscriptionAddressRequest; approval then posts a
    // SubscriptionAnswerRequest.
    @POST("subscriptionQuestions.json")
    fun subscriptionQuestions(@Body request: SubscriptionAddressRequest): Observable<ResponseModel<SubscriptionQuestionsResponse>>

    @POST("subscriptionAddress.json")
    fun subscriptionAddress(@Body request: SubscriptionAddressRequest): Observable<ResponseModel<SubscriptionAddressResponse>>

    @POST("approveSubscription.json")
    fun approveSubscription(@Body request: SubscriptionAnswerRequest): Observable<ResponseModel<SubscriptionApproveResponse>>

    // Phone number listing and password reset post the same WebUserPhoneRequest type.
    @POST("phoneNumberList.json")
    fun getPhoneNumberList(@Body request: WebUserPhoneRequest): Observable<ResponseModel<PhoneNumberListResponse>>

    @POST("resetPassword.json")
    fun resetPassword(@Body request: WebUserPhoneRequest): Observable<ResponseModel<ResetPasswordResponse>>

    @GET("aboutUs.json")
    fun getAboutUs(): Observable<ResponseModel<AboutUsResponse>>

    // Ticket calls post three different bodies: IdQuestionAnswerRequest, QuestionAnswerMapRequest
    // and QuestionAnswerPairRequest.
    @POST("ticketReply.json")
    fun sendTicketReply(@Body request: IdQuestionAnswerRequest): Observable<ResponseModel<TicketReplyResponse>>

    @GET("tickets.json")
    fun getTickets(): Observable<ResponseModel<TicketResponse>>

    @POST("createTicket.json")
    fun createTicket(@Body request: QuestionAnswerMapRequest): Observable<ResponseModel<CreateTicketResponse>>

    @POST("ticketQuestion.json")
    fun getTicketQuestion(@Body request: QuestionAnswerPairRequest): Observable<ResponseModel<TicketQuestionResponse>>

    @GET("ticketQuestions.json")
    fun getTicketQuestions(): Observable<ResponseModel<TicketQuestionsResponse>>

    @GET("faq.json")
    fun getFaq(): Observable<ResponseModel<FAQResponse>>

    @GET("applications.json")
    fun getApplications(): Observable<ResponseModel<ApplicationResponse>>

    // A POST because the LocationRequest travels in the body.
    @POST("servicePoints.json")
    fun getServicePoints(@Body request: LocationRequest): Observable<ResponseModel<ServicePointResponse>>

    // The payload type is AccountDetail itself, with no separate response class.
    @POST("accountDetail.json")
    fun getAccountDetail(@Body request: AccountIdRequest): Observable<ResponseModel<AccountDetail>>

    // Posts a BillPaymentRequest and reads a Bill payload.
    @POST("billDetail.json")
    fun getBillDetail(@Body request: BillPaymentRequest): Observable<ResponseModel<Bill>>

    // The body carries accountId and saId, either of which may be null.
    @POST("consumptionSummary.json")
    fun getConsumptionSummary(@Body request: ConsumptionSummaryRequest): Observable<ResponseModel<ConsumptionSummaryResponse>>

    // The enrollment calls take three body types: AccountRequest, AccountLookupRequest and
    // SubscriptionSaveRequest.
    @POST("unEnroll.json")
    fun unEnroll(@Body request: AccountRequest): Observable<ResponseModel<UnEnrollResponse>>

    @POST("enrollRead.json")
    fun enrollRead(@Body request: AccountLookupRequest): Observable<ResponseModel<EnrollReadResponse>>

    @POST("enrollVerify.json")
    fun enrollVerify(@Body request: SubscriptionSaveRequest): Observable<ResponseModel<EnrollVerifyResponse>>
}
