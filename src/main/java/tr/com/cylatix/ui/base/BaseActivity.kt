/*
 * Base for activities that inflate a layout with one fragment container, build their dependency
 * component and keep one non-cancelable progress dialog. onCreate sets the content view, injects,
 * then creates that dialog, so the dialog and the injected lateinit fields exist only after
 * onCreate. Error events from the bus are subscribed in onStart and cleared in onStop. Error
 * alerts therefore appear only while the activity is started.
 */
package tr.com.cylatix.ui.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.di.component.ActivityComponentImpl
import tr.com.cylatix.di.modules.ActivityModule
import tr.com.cylatix.fragment.tag.FragmentTagProvider
import tr.com.cylatix.util.navigator.transaction.AnimationType
import tr.com.cylatix.util.rxbus.ErrorEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.view.CKProgressDialog
import tr.com.ckcamlibel.R

abstract class BaseActivity : AppCompatActivity() {
    lateinit var factory: ViewModelProvider.Factory
    @get:JvmName("getFragmentManager_2")
    lateinit var fragmentManager: FragmentManager
    lateinit var progressDialog: CKProgressDialog
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Built on first access. BaseFragment reads it to build its own component, so fragment
     * injection depends on this activity being a BaseActivity.
     */
    internal val activityComponent by lazy {
        ActivityComponentImpl.builder()
            .setActivityModule(ActivityModule(this))
            .setAppComponent(CylaTixApp.getAppComponent())
            .build()
    }

    protected val fragmentContainerId = R.id.container

    fun initProgressDialog() {
        progressDialog = CKProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.isIndeterminate = true
        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.setCanceledOnTouchOutside(false)
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelProviders.of(this, factory).get(modelClass)
    }

    inline fun <reified T : ViewModel> getViewModel(): T = getViewModel(T::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Runs after setContentView. Any lateinit field it fills stays unset before this call.
        activityComponent.inject(this)
        // onDestroy and dismissProgressDialog read progressDialog without a check, so it must
        // exist before either can run.
        initProgressDialog()
    }

    override fun onDestroy() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    open fun getLayoutId() = R.layout.activity_base

    fun replaceFragment(fragment: BaseFragment) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(fragmentContainerId, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Adds rather than replaces, so earlier fragments stay in the container beneath the new one.
     * The tag from FragmentTagProvider names both the fragment and its back-stack entry.
     */
    open fun startFragment(fragment: BaseFragment, addToBackstack: Boolean = false) {
        val transaction = fragmentManager.beginTransaction()
        val tag = FragmentTagProvider().tagFor(fragment)

        // A null animationType sets no custom animation.
        when (fragment.animationType) {
            AnimationType.IN_UP -> {
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
            }

            AnimationType.NONE -> {
            }

            null -> {
            }
        }

        transaction.add(fragmentContainerId, fragment, tag)

        if (addToBackstack) {
            transaction.addToBackStack(tag)
        }

        transaction.commit()
    }

    fun dismissProgressDialog() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    open fun popFragmentOrFinish() {
        // popBackStack is asynchronous, so the fragment count read next still includes the
        // fragment being popped. When that count is exactly one, the activity finishes instead.
        fragmentManager.popBackStack()
        if (fragmentManager.fragments.size == 1) {
            finish()
        }
    }

    open fun subscribeToErrors() {
        // Called on every onStart. onStop clears the subscriptions, so repeated start/stop cycles
        // do not stack duplicate alert subscriptions.
        mCompositeDisposable.addAll(EventBus.observe(ErrorEvent::class.java).subscribe(AlertOnErrorConsumer(this)))
    }

    fun showProgressDialog() {
        progressDialog.show()
    }
    override fun onStart() {
        super.onStart()
        subscribeToErrors()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes every subscription in the container, including ones subclasses added
        // through compositeDisposable, and leaves it reusable for the next onStart.
        mCompositeDisposable.clear()
    }

    val compositeDisposable: CompositeDisposable
        get() = mCompositeDisposable
}
