/*
 * Base for fragments hosted by a BaseActivity. It injects a component built from the host's
 * component, inflates the layout given by getLayoutId, and forwards progress, navigation and tab
 * calls to the host. The view path runs onCreateView, then onViewInflated, then onViewCreated,
 * then bindViews and hideKeyboard. Most forwarding calls use a safe cast and do nothing when the
 * host has the wrong type. fragmentComponent and finishActivity cast directly and throw instead.
 */
package tr.com.cylatix.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable
import tr.com.cylatix.di.component.DaggerFragmentComponent
import tr.com.cylatix.di.modules.FragmentModule
import tr.com.cylatix.util.navigator.transaction.AnimationType

abstract class BaseFragment : Fragment() {
    lateinit var factory: ViewModelProvider.Factory
    lateinit var supportFragmentManager: FragmentManager
    private val mCompositeDisposable = CompositeDisposable()

    open var animationType: AnimationType? = null


    /**
     * Needs an attached host. It is first read in onCreate, where activity is set. A host that is
     * not a BaseActivity makes the cast throw.
     */
    internal val fragmentComponent by lazy {
        DaggerFragmentComponent.newBuilder()
            .fragmentModule(FragmentModule(this))
            .activityComponent((activity as BaseActivity).activityComponent)
            .build()
    }

    /**
     * Scoped to the given activity, so fragments passing the same activity and class receive the
     * same instance.
     */
    fun <T : ViewModel> getSharedViewModel(activity: BaseActivity, modelClass: Class<T>): T {
        return ViewModelProviders.of(activity, factory).get(modelClass)
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelProviders.of(this, factory).get(modelClass)
    }

    inline fun <reified T : ViewModel> getViewModel(): T = getViewModel(T::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        // Runs before the view is returned, so it comes ahead of onViewCreated and bindViews.
        onViewInflated(view)
        return view
    }

    open fun onViewInflated(view: View) {

    }

    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        hideKeyboard()
    }

    abstract fun bindViews(view: View)

    open fun onInteractionReady() {
    }

    fun hideKeyboard() {
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            val inputMgr =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        // Also tells the window to keep the keyboard hidden, even when no view has focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun setAdjustPanMode() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun dismissProgressDialog() {
        (activity as? BaseActivity)?.dismissProgressDialog()
    }

    fun navigateBack() {
        // The keyboard is hidden before the host pops the fragment or finishes.
        hideKeyboard()
        (activity as? BaseActivity)?.popFragmentOrFinish()
    }

    fun finishActivity() {
        (activity as BaseActivity).finish()
    }

    fun showProgressDialog() {
        (activity as? BaseActivity)?.showProgressDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions added through compositeDisposable last until onDestroy, across any
        // recreation of the view.
        mCompositeDisposable.clear()
    }


    open fun startFragment(fragment: BaseFragment, addToBackstack: Boolean = false) {
        (activity as? BaseActivity)?.startFragment(fragment, addToBackstack)
    }

    /**
     * Does nothing unless the host is a BaseNavigationActivity. The same holds for resetStack and
     * switchTab.
     */
    fun popAllStacks() {
        (activity as? BaseNavigationActivity)?.popAllStacks()
    }

    fun resetStack() {
        (activity as? BaseNavigationActivity)?.resetStack()
    }

    fun switchTab(tabIndex: Int) {
        (activity as? BaseNavigationActivity)?.switchTab(tabIndex)
    }

    val compositeDisposable: CompositeDisposable
        get() = mCompositeDisposable

}
