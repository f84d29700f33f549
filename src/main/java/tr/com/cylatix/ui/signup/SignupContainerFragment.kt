/*
 * Hosts the two-page signup pager, switches pages from a segmented control, and drives
 * registration. A RegisterRequest posted on the event bus shows a progress dialog, is stored, and
 * is sent to the view model for validation. The view model's response then dismisses the dialog
 * and opens SMS verification with the stored request and that response. Bus subscriptions are held
 * in compositeDisposable and cleared when the view is destroyed, while the LiveData observer is
 * tied to the view's lifecycle.
 */
package tr.com.cylatix.ui.signup

import android.view.View
import androidx.viewpager.widget.ViewPager
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.RegisterRequest
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.navigator.transaction.AnimationType
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKViewPager
import tr.com.cylatix.view.segmentedradiobutton.CKSegmentedRadioGroup
import tr.com.ckcamlibel.R

class SignupContainerFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(SignUpValidationViewModel::class.java) }

    /**
     * This is set when a RegisterRequest arrives on the bus. validateRegisterResponse must not emit
     * before then, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var registerRequest: RegisterRequest

    override fun getLayoutId() = R.layout.fragment_signup

    init {
        animationType = AnimationType.IN_UP
    }

    private fun subscribeToEvents() {

        compositeDisposable.addAll(EventBus.observe(RegisterRequest::class.java)
            .subscribe {
                showProgressDialog()
                // Stored before validation starts, so the response observer, which reads it, finds
                // it already set.
                registerRequest = it
                viewModel.validateRegister(it)
            })

        viewModel.validateRegisterResponse.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            startFragment(SmsVerificationFragment.newInstance(registerRequest, it))
        }
    }

    override fun bindViews(view: View) {
        subscribeToEvents()
        view.findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(SignupBackClickListener(this))
        val viewPager = view.findViewById<CKViewPager>(ViewIds.view_pager)
        viewPager.adapter = SignUpPagerAdapter(childFragmentManager)

        view.findViewById<CKSegmentedRadioGroup>(ViewIds.segmented_controller)
            .setOnCheckedChangeListener { _, checkedId ->
                hideKeyboard()
                // Checking individual shows page 0 and checking corporate shows page 1; any other
                // id leaves the page unchanged.
                when (checkedId) {
                    R.id.individual -> {
                        view.findViewById<ViewPager>(ViewIds.view_pager).currentItem = 0
                    }
                    R.id.corporate -> {
                        view.findViewById<ViewPager>(ViewIds.view_pager).currentItem = 1
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but keeps the container usable, so bindViews on a
        // recreated view can add a fresh subscription to it.
        compositeDisposable.clear()
    }
}
