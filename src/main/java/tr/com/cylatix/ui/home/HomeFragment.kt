/*
 * Shows the home screen in one of two states: a login form with individual and corporate tabs, or,
 * once a customer is stored in the session, the customer's name above a horizontally paged bill
 * list. bindViews wires the forms, builds the menu from stored items, subscribes to bus events,
 * creates the bill adapter and lastly calls updateLoginState to pick the state. Later changes come
 * from EventBus events (bills, refresh, logout, payment, login response) and from the view model's
 * init data, with bus subscriptions held in compositeDisposable. Switching states animates views
 * by their x position, using the screen width to park a view off screen. The companion wrappers
 * let code outside the class reach private members.
 */
package tr.com.cylatix.ui.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_home_host.*
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.core.display.DisplayUtils
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.data.model.BuildType
import tr.com.cylatix.data.model.response.DashboardDisplayType
import tr.com.cylatix.data.model.response.LoginResponse
import tr.com.cylatix.data.model.response.PersonIdType
import tr.com.cylatix.deeplink.DeepLinkRouter
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.ui.main.MainViewModel
import tr.com.cylatix.ui.subscription.InvoiceDetailFragment
import tr.com.cylatix.util.decoration.IconResourceMapper
import tr.com.cylatix.util.decoration.InvoiceItemDecoration
import tr.com.cylatix.util.extension.addAfterTextChanged
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.rxbus.BillEvent
import tr.com.cylatix.util.rxbus.ClearPaymentEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.LogoutEvent
import tr.com.cylatix.util.rxbus.PaymentEvent
import tr.com.cylatix.util.rxbus.RefreshEvent
import tr.com.ckcamlibel.BuildConfig
import tr.com.ckcamlibel.R

class HomeFragment : BaseFragment() {

    /**
     * Created in bindViews; refreshInvoices uses it, so it must be set before any path reaches
     * refreshInvoices.
     */
    internal lateinit var homeInvoiceListAdapter: BillAdapter
    /**
     * Shared with MainActivity rather than scoped to this fragment; the cast throws if the
     * fragment is hosted by any other activity, and the lazy block runs on first use, not at
     * construction.
     */
    private val viewModel: MainViewModel by lazy {
        getSharedViewModel(activity as MainActivity, MainViewModel::class.java)
    }

    /**
     * Used as the off-screen x offset: the bill list sits at +screenWidth while logged out and the
     * login panel moves to -screenWidth on log in. Needs an attached context on first read.
     */
    private val screenWidth by lazy { DisplayUtils.getScreenWidth(context!!) }

    override fun getLayoutId(): Int = R.layout.fragment_home_host

    /**
     * updateLoginState runs last because it reads the adapter and views that the earlier steps set
     * up.
     */
    override fun bindViews(view: View) {
        setupLoginForms()

        val inflater = LayoutInflater.from(context)
        addMenuItems(inflater)
        subscribeToEvents()
        homeInvoiceListAdapter = BillAdapter(view.context, billClickListener)
        recyclerview_invoice.adapter = homeInvoiceListAdapter
        recyclerview_invoice.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerview_invoice.addItemDecoration(InvoiceItemDecoration(activity))
        // Makes the horizontal list stop on one bill per swipe instead of scrolling freely.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerview_invoice)

        // Staging builds only: tapping the logo opens an endpoint picker, and the version text is
        // shown.
        if (BuildConfig.BUILD_TYPE == BuildType.staging.name) {
            iv_logo.setOnClickListener {
                val adapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_single_choice)
                val endpointList = mutableListOf("beta", "dev", "prod")
                adapter.addAll(endpointList)
                // The preselected row is the index of the stored endpoint name; a name outside the
                // three entries gives -1, so no row starts checked.
                AlertUtils
                    .createBuilder(requireContext(), R.layout.alert_base)
                    .setSingleChoiceItems(adapter, endpointList.indexOf(SessionPrefs.getEndpointName())) { alertDialog, position ->
                        EventBus.post(ClearPaymentEvent(ClearPaymentEvent.FAILED_RESULT_CODE))
                        // Stores the row position, 0 to 2 in the order beta, dev, prod.
                        SessionPrefs.setEndpointPreference(position)
                        // The dialog closes after 800 ms, which leaves the new check mark visible
                        // briefly.
                        Handler().postDelayed({
                            alertDialog.cancel()
                        }, 800)
                    }.show()
            }
            tv_version.visibility = View.VISIBLE
            tv_version.text = viewModel.getVersionInfo()
        }

        updateLoginState()
    }

    private fun setupLoginForms() {
        // Login listeners are wired on every start, signed in or not, so the form works after a
        // log out too.
        run {
            // Individual is the starting tab; validateLoginInput reads this flag to decide which
            // fields to check.
            tv_individual.isSelected = true

            tv_forgot_password.setOnClickListener(HomeForgotPasswordClickListener(this@HomeFragment))

            tv_corporate_forgot_password.setOnClickListener(HomeCorporateForgotPasswordClickListener(this@HomeFragment))

            iv_view_password.setOnClickListener { togglePasswordVisibility(iv_view_password, et_password) }
            iv_corporate_view_password.setOnClickListener { togglePasswordVisibility(iv_corporate_view_password, et_corporate_password) }

            // Each password field switches between its forgot-password link and its show-password
            // icon as text is entered.
            et_password.addAfterTextChanged { updateForgotPasswordVisibility(it, iv_view_password, tv_forgot_password) }
            et_corporate_password.addAfterTextChanged { updateForgotPasswordVisibility(it, iv_corporate_view_password, tv_corporate_forgot_password) }

            tv_corporate.setOnClickListener {
                // Acts only when the other panel is visible, so tapping the current tab does
                // nothing. Fields are cleared at once, while the tab and panel switch after 350 ms
                // on the main thread.
                if (ll_individual.visibility == View.VISIBLE) {
                    clearInputs()
                    Flowable.timer(350L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        tv_individual.isSelected = false
                        tv_corporate.isSelected = true

                        ll_individual.visibility = View.GONE
                        ll_corporate.visibility = View.VISIBLE
                    }
                }
            }

            tv_individual.setOnClickListener {
                if (ll_corporate.visibility == View.VISIBLE) {
                    clearInputs()
                    Flowable.timer(350L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        tv_individual.isSelected = true
                        tv_corporate.isSelected = false

                        ll_individual.visibility = View.VISIBLE
                        ll_corporate.visibility = View.GONE
                    }
                }
            }

            tv_new_membership.setOnClickListener {
                startFragment(MembershipInfoFragment.newInstance())
            }

            // The listener is given the fragment so it can reach the fields and the login input
            // validation.
            btn_login.setOnClickListener(LoginButtonClickListener(this@HomeFragment))
        }
    }

    private fun updateLoginState() {
        // Logged in: show bills and the name. Logged out: move the bill list off screen and show
        // the login panel.
        if (SessionPrefs.hasCustomer()) {
            refreshInvoices()
            // A left of 0 means the logo is not laid out yet, so the slide waits for post. It then
            // sets translationX to -left + 24dp, placing the logo 24dp from the parent's edge. For
            // example, a left of 300 px with 24dp = 72 px gives -228.
            if (iv_logo.left == 0) {
                iv_logo.post {
                    iv_logo.animate()
                        .alpha(0.0f)
                        .translationX(-iv_logo.left.toFloat() + DisplayUtils.dpToPx(24))
                        .setDuration(250)
                        .start()

                    tv_customer_name.animate()
                        .alpha(1.0f)
                        .setDuration(250)
                        .start()
                }
            }
            // The name gets full opacity right away, whether or not the animation above runs.
            tv_customer_name.alpha = 1.0f
            rl_login.visibility = View.GONE
        } else {
            // Parking the list one screen width to the right lets animateLoginSlideOut slide it to
            // x 0 on the next log in.
            recyclerview_invoice?.x = screenWidth
            rl_login?.let {
                rl_login.visibility = View.VISIBLE
            }
            resetLoginPosition()
            fillSavedCredentials()
            recyclerview_invoice.visibility = View.GONE
        }
    }

    /**
     * Pre-fills stored identity and tax numbers. A null or blank value leaves the field as it is.
     */
    private fun fillSavedCredentials() {
        CylaTixApp.getPreferences().getSavedIdNumber()?.let {
            if (it.isNotBlank()) {
                et_id_number.setText(it)
            }
        }
        CylaTixApp.getPreferences().getSavedTaxNumber()?.let {
            if (it.isNotBlank()) {
                et_tax_number.setText(it)
            }
        }
    }

    /**
     * Receives the account id and bill id of the tapped bill and opens its detail screen.
     */
    private val billClickListener: (String, String) -> Unit = { accountId, billId ->
        startFragment(InvoiceDetailFragment.newInstance(accountId, billId))
    }

    /**
     * Shown by refreshInvoices when the stored flag asks for it. The positive button is handled by
     * ConfirmDialogClickListener with this fragment.
     */
    private fun showCustomerUpdateWarning() {
        AlertUtils.createBuilder(
            context!!,
            false,
            context!!.getString(R.string.customer_update_warning)
        ).setPositiveButton(
            context?.getString(R.string.alert_positive_text),
            ConfirmDialogClickListener(this)).show()
    }

    // Both checks always run so each field shows its own error
    internal fun validateLoginInput() = if (tv_individual.isSelected) {
        // Individual login checks the identity number as TCKN with the individual password field.
        InputValidator.validatePersonId(
            et_id_number,
            til_id_number,
            R.drawable.ic_user_selector,
            PersonIdType.TCKN
        ) and InputValidator.validatePassword(
            et_password,
            til_password,
            false,
            R.drawable.ic_lock_selector
        )
    } else {
        // Corporate login checks the tax number as VKN with the corporate password field.
        InputValidator.validatePersonId(
            et_tax_number,
            til_tax_number,
            R.drawable.ic_company_selector,
            PersonIdType.VKN
        ) and InputValidator.validatePassword(
            et_corporate_password,
            til_corporate_password,
            false,
            R.drawable.ic_lock_selector
        )
    }

    private fun addMenuItems(inflater: LayoutInflater) {
        // Rebuilt from the stored items whenever a log in or initialization stores them.
        ll_item_container.removeAllViews()
        SessionPrefs.getMenuItems()?.forEach {
            val menuItemRootLayout = inflater.inflate(R.layout.item_menu, null, false) as RelativeLayout
            menuItemRootLayout.findViewById<TextView>(R.id.tv_name).text = it.name
            val imageView = menuItemRootLayout.findViewById<ImageView>(R.id.iv_icon)
            imageView.setImageResource(IconResourceMapper.getIconResource(it.icon))
            // A non-blank url is routed by type. A relative url, such as one with no scheme, opens
            // the web fragment. An absolute url containing "account" opens the web fragment first,
            // then one containing "maps" opens the map. Any other url goes to DeepLinkRouter, and
            // nothing happens if it returns no intent. A blank url acts only for the
            // online-application-update icon with an active token.
            menuItemRootLayout.setOnClickListener { _ ->
                if (it.url.isNotBlank()) {
                    val uri = Uri.parse(it.url)
                    if (uri.isRelative) {
                        startFragment(WhiteLabelFragment.newInstance(it.name, it.url))
                    } else {
                        if (it.url.contains("account")) {
                            startFragment(WhiteLabelFragment.newInstance(it.name, it.url))
                        } else if (it.url.contains("maps")) {
                            startFragment(MapFragment.newInstance())
                        } else {
                            DeepLinkRouter.resolveIntent(inflater.context, uri)?.let { intent -> startActivity(intent) }
                        }
                    }
                } else if (SessionPrefs.hasActiveToken() &&
                    it.icon == Endpoint.ONLINE_APPLICATION_UPDATE
                ) {
                    startFragment(MembershipInfoFragment.newInstance())
                }
            }
            ll_item_container.addView(menuItemRootLayout)
        }
    }

    /**
     * The property name must match a View setter (x, translationX, alpha). Each run lasts 300 ms
     * and speeds up toward the end.
     */
    private fun animateProperty(view: View, property: String, value: Float) {
        val animator = ObjectAnimator.ofFloat(view, property, value)
        animator.duration = 300
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    /**
     * A null transformation method means the text is shown in clear, so this masks it; otherwise
     * it unmasks. The icon is swapped to match.
     */
    private fun togglePasswordVisibility(imageView: ImageView, editText: EditText) {
        if (editText.transformationMethod == null) {
            editText.transformationMethod = PasswordTransformationMethod()
            imageView.setImageResource(R.drawable.ic_view_grey)
        } else {
            editText.transformationMethod = null
            imageView.setImageResource(R.drawable.ic_view)
        }
        // Keeps the cursor at the end of the text after the masking change.
        editText.setSelection(editText.text.toString().length)
    }

    /**
     * Empty field: show the forgot link and hide the eye icon. Any text: the reverse.
     */
    private fun updateForgotPasswordVisibility(text: String?, viewPassword: ImageView, forgotPassword: TextView) {
        val isTextEmpty = text.isNullOrEmpty()
        forgotPassword.visibility = if (isTextEmpty) View.VISIBLE else View.GONE
        viewPassword.visibility = if (isTextEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Clears all four fields whichever tab is visible, so no input carries over between tabs or
     * across a log out.
     */
    private fun clearInputs() {
        et_id_number.text?.clear()
        et_password.text?.clear()
        et_tax_number.text?.clear()
        et_corporate_password.text?.clear()
    }

    @SuppressLint("CheckResult")
    private fun subscribeToEvents() {
        compositeDisposable.addAll(EventBus.observe(BillEvent::class.java).subscribe { refreshInvoices() })
        // Only a successful payment clearance re-initializes. The result comes back through
        // viewModel.init, observed below.
        compositeDisposable.addAll(EventBus.observe(ClearPaymentEvent::class.java).subscribe { clearPaymentEvent ->
            if (clearPaymentEvent.paymentResultCode == ClearPaymentEvent.SUCCESS_RESULT_CODE) {
                viewModel.initialize()
            }
        })
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.init.observe(viewLifecycleOwner, InitializationObserver(this))
        // On log out: show the message, wipe the fields and switch the screen back to the login
        // state.
        compositeDisposable.addAll(EventBus.observe(LogoutEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe { message ->
            AlertUtils.showToastMessage(activity!!, message)
            clearInputs()
            updateLoginState()
        })
        // A log out also brings every tab back to its root, so no screen of that customer stays.
        compositeDisposable.addAll(EventBus.observe(LogoutEvent::class.java).subscribe(HomeLogoutEventConsumer(this)))
        // Payment events go to HomePaymentEventConsumer, which receives this fragment.
        compositeDisposable.addAll(EventBus.observe(PaymentEvent::class.java).subscribe(HomePaymentEventConsumer(this)))
        compositeDisposable.addAll(EventBus.observe(RefreshEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe { refreshInvoices() })
        // A successful login response arrives through the bus and is handed to
        // LoginSuccessConsumer on the main thread.
        compositeDisposable.addAll(EventBus.observe(LoginResponse::class.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LoginSuccessConsumer(this)))
    }

    /**
     * Log-in transition: the bill list slides to x 0, the login panel to -screenWidth, the logo to
     * 24dp from the edge, and the name fades in.
     */
    private fun animateLoginSlideOut() {
        animateProperty(recyclerview_invoice, "x", 0f)
        animateProperty(rl_login, "x", -screenWidth)
        animateProperty(iv_logo, "translationX", -iv_logo.left.toFloat() + DisplayUtils.dpToPx(24))
        animateProperty(tv_customer_name, "alpha", 1.0f)
    }

    /**
     * Reverse of the slide-out, except for the bill list, which updateLoginState moves directly.
     */
    private fun resetLoginPosition() {
        animateProperty(rl_login, "x", 0f)
        animateProperty(iv_logo, "translationX", 0f)
        animateProperty(tv_customer_name, "alpha", 0f)
    }

    /**
     * Names longer than 24 characters drop to 14sp. For example, a 25-character name shrinks,
     * while a 24-character name keeps the layout size.
     */
    private fun refreshInvoices() {
        recyclerview_invoice.visibility = View.VISIBLE
        SessionPrefs.customer?.displayName?.let {
            tv_customer_name.text = it
            if (it.length > 24) {
                tv_customer_name.textSize = 14f
            }
        }
        SessionPrefs.getDashboard()?.let {
            // BILL_EXIST fills the adapter with stored bills. A null type changes nothing. Any
            // other type hands the adapter the dashboard itself. With no stored dashboard, the
            // adapter is left untouched.
            when (it.dashboardDisplayType) {
                DashboardDisplayType.BILL_EXIST -> {
                    homeInvoiceListAdapter.setBills(SessionPrefs.getBills())
                }
                null -> {
                }
                else -> {
                    homeInvoiceListAdapter.setDashboard(SessionPrefs.getDashboard()!!)
                }
            }
        }

        // The flag is nullable, so null counts the same as false.
        if (SessionPrefs.getKvkkRequired() == true) {
            showCustomerUpdateWarning()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Static wrappers that give code outside this class access to private members, each acting on
     * the fragment passed in.
     */
    companion object {
        @JvmStatic fun refreshInvoicesFor(f: HomeFragment) = f.refreshInvoices()
        @JvmStatic fun animateLoginSlideOutFor(f: HomeFragment) = f.animateLoginSlideOut()
        @JvmStatic fun clearInputsFor(f: HomeFragment) = f.clearInputs()
        @JvmStatic fun togglePasswordFor(f: HomeFragment, imageView: ImageView, editText: EditText) = f.togglePasswordVisibility(imageView, editText)
        @JvmStatic fun fillSavedCredentialsFor(f: HomeFragment) = f.fillSavedCredentials()
        @JvmStatic fun getMainViewModelFor(f: HomeFragment) = f.viewModel
        @JvmStatic fun addMenuItemsFor(f: HomeFragment) = f.addMenuItems(LayoutInflater.from(f.context))
    }
}
