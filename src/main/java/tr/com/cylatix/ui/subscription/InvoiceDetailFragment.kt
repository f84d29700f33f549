/*
 * Shows one bill's details and lets the user pay for it, download its PDF or share it. bindViews
 * reads the account and bill ids from the arguments, wires the click listeners, subscribes to
 * EventBus events and to the view model's bill LiveData, then asks the view model to fetch the
 * bill, which BillObserver renders. Downloads go through DownloadManager to a per-bill file in the
 * public Downloads directory. DownloadCompleteReceiver, registered with the first download,
 * rewrites that file and posts a FilePathEvent the fragment observes. openBillFile then opens or
 * shares the file depending on isFileShared. The companion also exposes static wrappers around
 * several internal methods.
 */
package tr.com.cylatix.ui.subscription

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.data.model.BuildType
import tr.com.ckcamlibel.BuildConfig
import tr.com.cylatix.data.model.request.BillPaymentRequest
import tr.com.cylatix.data.model.response.BillInfo
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.decoration.IconResourceMapper
import tr.com.cylatix.util.feedback.FeedbackMessage
import tr.com.cylatix.util.rxbus.ClearEvent
import tr.com.cylatix.util.rxbus.ClosePaymentEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.FilePathEvent
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class InvoiceDetailFragment : BaseFragment() {

    /**
     * Built in bindViews from the argument ids; being lateinit, reading it before bindViews runs
     * throws.
     */
    lateinit var billDetailRequest: BillPaymentRequest
    private var accountId: String? = null
    private var billId: String? = null
    /**
     * Set in bindViews to a slash-prefixed file name embedding billId, so each bill maps to its
     * own file; both the download destination and findExistingBillFile rely on it.
     */
    private var billFileSubPath: String? = null
    /**
     * Null until the first download registers it; onDestroy unregisters it only when set.
     */
    private var downloadReceiver: DownloadCompleteReceiver? = null
    internal val viewModel: SubscriptionViewModel by lazy {
        getViewModel(SubscriptionViewModel::class.java)
    }

    /**
     * When true, the next opened file is shared instead of viewed; openBillFile resets it, and
     * while it is set the download runs without a visible notification.
     */
    internal var isFileShared = false

    companion object {

        private const val ACCOUNT_ID = "account.id"

        private const val BILL_ID = "bill.id"

        /**
         * The ids travel in the arguments Bundle so they survive fragment recreation; either may
         * be null, and bindViews reads them back as given.
         */
        fun newInstance(accountId: String?, billId: String?): InvoiceDetailFragment {
            val fragment = InvoiceDetailFragment()
            val bundle = Bundle()
            bundle.putString(ACCOUNT_ID, accountId)
            bundle.putString(BILL_ID, billId)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic fun checkStoragePermission(fragment: InvoiceDetailFragment) = fragment.ensureStoragePermission()
        @JvmStatic fun startDownload(fragment: InvoiceDetailFragment) = fragment.startDownloadRequest()
        @JvmStatic fun showInvoiceErrorFor(fragment: InvoiceDetailFragment) = fragment.showInvoiceError()
        @JvmStatic fun openBillFileFor(fragment: InvoiceDetailFragment, path: String) = fragment.openBillFile(path)
        @JvmStatic fun viewModelOf(fragment: InvoiceDetailFragment) = fragment.viewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_invoice_detail

    /**
     * Returns true when writing to external storage may go ahead: always below API 23, otherwise
     * only if already granted. If it is missing, it requests the permission through the host
     * activity, which must be a BaseActivity, and returns false, so the caller has to try again
     * after the grant.
     */
    internal fun ensureStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.M) {
            val baseActivity = activity as BaseActivity
            val permissionCheck = ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(baseActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 111)
                return false
            }
        }
        return true
    }

    internal fun showInvoiceError() {
        dismissProgressDialog()
        FeedbackMessage.show(CylaTixApp.applicationContext(), R.string.subscription_invoice_error)
    }

    /**
     * The chooser lets the user pick a PDF viewer, and the read-permission flag lets that app open
     * a FileProvider content URI; with no viewer installed the exception is swallowed and nothing
     * is shown.
     */
    internal fun openPdf(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val intentChooser = Intent.createChooser(intent, "AÇ")
            startActivity(intentChooser)
        } catch (ignored: ActivityNotFoundException) {
            // do nothing
        }
    }

    /**
     * From API 24 files handed to other apps need a content URI from the FileProvider with
     * authority "<package>.provider"; older versions use a plain file URI. context!! throws if the
     * fragment is detached.
     */
    internal fun toFileUri(p: String): Uri {
        val file = File(p)
        return if (Build.VERSION.SDK_INT >= VERSION_CODES.N) {
            FileProvider.getUriForFile(context!!, context?.packageName + ".provider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    internal fun shareBillFile(uri: Uri) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "application/pdf"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context?.startActivity(share)
    }

    /**
     * isFileShared is cleared before sharing, so a later download is opened rather than shared
     * again.
     */
    internal fun openBillFile(path: String) {
        dismissProgressDialog()
        val uri = toFileUri(path)
        if (isFileShared) {
            isFileShared = false
            shareBillFile(uri)
        } else {
            openPdf(uri)
        }
    }

    /**
     * Staging builds take the base URL from the app's configured endpoint, and other builds use a
     * fixed gateway URL. The request carries the session's authentication token plus fixed area
     * and platform headers, and the response is saved under billFileSubPath in the public
     * Downloads directory.
     */
    internal fun startDownloadRequest() {
        val base = if (BuildConfig.BUILD_TYPE == BuildType.staging.name) CylaTixApp.endPoint.baseUrl else "https://mobapp.power-gateway.example/GATEWAY/"
        val uri = Uri.parse("${base}billPdf.json?billId=$billId")
        val request = DownloadManager.Request(uri)
                .setTitle("ORNEK-GUC Elektrik Faturası")
                .setDescription("ORNEK-GUC Elektrik Faturası")
                .addRequestHeader("authenticationToken", CylaTixApp.sessionManager().getAuthenticationToken())
                .addRequestHeader("area", "CAMLIBEL")
                .addRequestHeader("platform", "android")
        request.allowScanningByMediaScanner()
        request.setVisibleInDownloadsUi(true)
                .setAllowedOverRoaming(false)
                .setNotificationVisibility(if (isFileShared) DownloadManager.Request.VISIBILITY_HIDDEN else DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, billFileSubPath)
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // The null check keeps a single receiver registered across repeated downloads; a second
        // registered receiver would also handle each completion broadcast.
        if (downloadReceiver == null) {
            downloadReceiver = DownloadCompleteReceiver()
            context?.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }

        // The receiver is registered before enqueueing, so it is already listening when the
        // completion broadcast arrives.
        manager.enqueue(request)
    }

    /**
     * Builds the same path startDownloadRequest writes to, by appending the slash-prefixed
     * billFileSubPath to the Downloads directory; it returns null when no earlier download of this
     * bill is present.
     */
    internal fun findExistingBillFile(): File? {
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + billFileSubPath

        val file = File(downloadDir)
        if (!file.exists()) {
            return null
        }

        return file
    }

    /**
     * EventBus subscriptions are collected in compositeDisposable; the LiveData observer is bound
     * to viewLifecycleOwner, so BillObserver is only notified while the view is active and is
     * removed with it.
     */
    private fun subscribeEvents() {
        compositeDisposable.addAll(EventBus.instance.observe(ClosePaymentEvent::class.java).subscribe(ReloadConsumer(this)))
        compositeDisposable.addAll(EventBus.instance.observe(FilePathEvent::class.java).subscribe(FilePathEventConsumer(this)))
        compositeDisposable.addAll(EventBus.instance.observe(ClearEvent::class.java).subscribe(ClearEventConsumer(this)))
        viewModel.getBillDetailResponse().observe(viewLifecycleOwner, BillObserver(this))
    }

    /**
     * Unregistering only a receiver that was actually registered avoids the
     * IllegalArgumentException unregisterReceiver throws for an unknown receiver.
     */
    override fun onDestroy() {
        downloadReceiver?.let { context?.unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun bindViews(view: View) {
        // The progress dialog stays up until BillObserver renders the bill or showInvoiceError
        // dismisses it.
        showProgressDialog()

        arguments?.let {
            accountId = it.getString(ACCOUNT_ID)
            billId = it.getString(BILL_ID)
            billFileSubPath = "/ORNEK-GUC-$billId.pdf"
        }

        billDetailRequest = BillPaymentRequest(accountId, billId)

        requireView().findViewById<CKImageView>(R.id.iv_download).setOnClickListener(InvoiceDownloadClickListener(this))
        requireView().findViewById<CKImageView>(R.id.iv_share_file).setOnClickListener(SubscriptionFileClickListener(this))
        requireView().findViewById<CKImageView>(R.id.iv_back).setOnClickListener(InvoiceBackClickListener(this))
        requireView().findViewById<CKButton>(R.id.btn_more).setOnClickListener(ShowMoreBillsClickListener(this))

        subscribeEvents()

        viewModel.fetchBillDetail(billDetailRequest)
    }

    /**
     * Adds one detail section per BillInfo to ll_container, each with a row for every info line.
     * The first section added to an empty container is rendered already expanded and cannot be
     * collapsed; later sections get a tappable header that toggles their rows.
     */
    fun showBillDetails(billInfos: List<BillInfo>) {
        val inflater = LayoutInflater.from(activity)
        for (billInfo in billInfos) {
            val item = inflater.inflate(R.layout.view_detail_header, null, false) as LinearLayout
            val headerLayout = item.findViewById<RelativeLayout>(R.id.rl_detail_header)
            val iconView = item.findViewById<ImageView>(R.id.iv_detail_icon)
            val containerLayout = item.findViewById<LinearLayout>(R.id.ll_detail_container)
            val plusButton = item.findViewById<ImageView>(R.id.iv_detail_plus)
            val titleView = item.findViewById<TextView>(R.id.iv_detail_title)
            titleView.text = billInfo.title
            billInfo.key?.let {
                iconView.setBackgroundResource(IconResourceMapper.getIconResource(it))
            }

            val billInfosLayout = requireView().findViewById<LinearLayout>(R.id.ll_container)
            // childCount is read before each section is added, so only the first section in an
            // empty container takes this branch; for three BillInfos, sections two and three get
            // toggle listeners.
            if (billInfosLayout.childCount < 1) {
                headerLayout.setBackgroundColor(Color.TRANSPARENT)
                iconView.visibility = View.GONE
                plusButton.visibility = View.GONE
                containerLayout.visibility = View.VISIBLE
            } else {
                headerLayout.setOnClickListener(DetailToggleListener(containerLayout, plusButton))
            }

            for (billInfoLine in billInfo.infoLines) {
                val itemLineRow = inflater.inflate(R.layout.item_detail_row, null, false) as LinearLayout
                val downIcon = itemLineRow.findViewById<ImageView>(R.id.iv_detail_arrow)
                val detailDescription = itemLineRow.findViewById<TextView>(R.id.tv_detail_description)
                detailDescription.text = billInfoLine.description
                // Only lines with a non-blank description get the arrow and a row tap that toggles
                // the description text.
                if (!billInfoLine.description.isNullOrBlank()) {
                    downIcon.visibility = View.VISIBLE
                    downIcon.setBackgroundResource(R.drawable.ic_next_grey)
                    itemLineRow.setOnClickListener(ToggleVisibilityClickListener(detailDescription, downIcon))
                }
                val itemKey = itemLineRow.findViewById<TextView>(R.id.tv_detail_key)
                itemKey.text = billInfoLine.title
                val itemValue = itemLineRow.findViewById<TextView>(R.id.tv_detail_value)
                itemValue.text = billInfoLine.text
                containerLayout.addView(itemLineRow)
            }

            requireView().findViewById<LinearLayout>(R.id.ll_container).addView(item)
        }
    }
}
