/*
 * Shows a payment web page whose web view lives in a bound foreground service, so this screen only
 * borrows that view for display. View-model state supplies the merchant reference, token and URLs.
 * If all of them are present, the service is started; otherwise the screen logs the problem and
 * closes. The screen binds in onStart and unbinds in onStop, and on each connection it moves the
 * service's web view into its container, starting the payment only if that view has no URL yet.
 * Service callbacks go to the view model, and a close event destroys the web view, stops the
 * service and finishes.
 */
package gr.dorvovik.box.boxCode.checkout.payment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelActivity
import gr.dorvovik.box.boxCode.customViews.IncognitoWebViewListener
import gr.dorvovik.box.boxCode.services.PaymentService
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ActivityIncognitoWebviewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewFlow
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewState
import gr.valdato.kmmsharedmodule.logic.checkout.payment.webView.KmmPaymentWebViewViewModel
import org.koin.android.ext.android.inject

class CheckoutPaymentActivity : BaseViewModelActivity<KmmPaymentWebViewViewModel, KmmPaymentWebViewState, KmmPaymentWebViewFlow, ActivityIncognitoWebviewBinding>(), IncognitoWebViewListener {

    override val viewModel: KmmPaymentWebViewViewModel by inject()
    /**
     * These are cached from the latest state in onUpdateState, because setupWebView runs later,
     * when the service connection arrives, and reads them then.
     */
    private var merchantRef: String? = null
    private var secToken = ""
    private var paymentUrl = ""
    private var paymentSuccessUrl = ""
    private var paymentFailedUrl = ""

    /**
     * This is handed to the service on connection so that the service's payment and progress
     * events call back into this activity.
     */
    private val incognitoWebViewListener : IncognitoWebViewListener = this
    /**
     * Stays null until onServiceConnected, so any code that may run before a connection uses safe
     * calls.
     */
    private var mService : PaymentService? = null


    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.  Because we have bound to a explicit
            // service that we know is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            val binder = service as PaymentService.LocalBinder
            // Must be assigned before setupWebView runs, because setupWebView logs and closes the
            // screen when mService is null.
            mService = binder.getService()
            mService?.setListener(incognitoWebViewListener)
            setupWebView()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            // Because it is running in our same process, we should never
            // see this happen.
        }
    }

    /**
     * Runs on every connection, including a rebind after onStop and onStart, so it has to avoid
     * reloading a payment that is already in progress.
     */
    private fun setupWebView() {
        val service = mService ?: kotlin.run {
            DSQApplication.LogNonFatalIssue("Service not found closing activity", Error())
            closeActivity()
            return
        }

        // A view can have only one parent and addView throws if it already has one, so the web
        // view is first detached from wherever it was last attached.
        if (binding?.container?.childCount == 0) { // Add Child if not existing
            val webviewParent = (service.incognitoWebView.parent as? ViewGroup)
            webviewParent?.removeView(service.incognitoWebView)
            binding?.container?.addView(service.incognitoWebView)
        }
        // Setup Incognito Webview
        var webUrl: Any? = null
        service.incognitoWebView.binding?.webView?.let { wv ->
            webUrl = wv.url
        }
        // A non-null URL means the payment page was already loaded on an earlier connection, so
        // startPayment is skipped.
        webUrl?.let {
            return
        }
        kotlin.run {
            // A null merchantRef is passed as an empty string.
            service.incognitoWebView.startPayment(
                this.paymentUrl,
                this@CheckoutPaymentActivity.paymentSuccessUrl,
                this@CheckoutPaymentActivity.paymentFailedUrl,
                this@CheckoutPaymentActivity.merchantRef ?: "",
                this@CheckoutPaymentActivity.secToken
            )
        }
    }

    private fun startPaymentService(context: Context) {
        val paymentServiceIntent = Intent(context, PaymentService::class.java)
        // The action string is carried in the intent to the service; ContextCompat picks
        // startForegroundService or startService depending on the API level.
        paymentServiceIntent.action = "foreground_start"
        ContextCompat.startForegroundService(context, paymentServiceIntent)
    }

    private fun stopPaymentService(context: Context) {
        val paymentServiceIntent = Intent(context, PaymentService::class.java)
        paymentServiceIntent.action = "foreground_stop"
        context.stopService(paymentServiceIntent)
    }

    /**
     * The web view is destroyed before the service stops; if no service is bound, only the stop
     * and finish take effect.
     */
    private fun closeActivity() {
        mService?.incognitoWebView?.destroyWebView()
        stopPaymentService(this)
        finish()
    }

    override fun onBackPressed() {
        // While progress is shown, back is ignored; otherwise the view model shows a cancel dialog
        // instead of finishing directly.
        if (isBackButtonLocked) return
        viewModel.showCancelDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the SDK level is above UPSIDE_DOWN_CAKE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            adjustTransferToolbar()
        }
    }

    override fun onPayment() {
        viewModel.updateOrderStatus()
    }

    override fun onShowProgress(show: Boolean) {
        binding?.progressView?.let { progressView ->
            ViewUtils.setVisibleOrGone(progressView, show)
        }
        // The progress state also locks back navigation, so the user cannot leave mid-request.
        isBackButtonLocked = show
    }

    override fun onStart() {
        super.onStart()
        // Without BIND_AUTO_CREATE the bind does not create the service, so the connection arrives
        // only once startPaymentService has started it.
        Intent(this, PaymentService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_IMPORTANT)
        }
    }


    override fun onStop() {
        super.onStop()
        // Unbinding does not stop the service or its web view; closeActivity stops the service
        // explicitly.
        unbindService(connection)
    }

    override fun getViewBinding() = ActivityIncognitoWebviewBinding.inflate(layoutInflater)

    /**
     * CloseTheScreen is the only event that is handled.
     */
    override fun onTriggerEvent(event: KmmPaymentWebViewFlow) {
        when(event) {
            is KmmPaymentWebViewFlow.CloseTheScreen -> {
                closeActivity()

            }
        }
    }

    override fun onUpdateState(state: KmmPaymentWebViewState) {
        merchantRef = state.merchantRef
        this.secToken = state.secToken
        this.paymentUrl = state.paymentUrl
        this.paymentSuccessUrl = state.paymentSuccessUrl
        this.paymentFailedUrl = state.paymentFailedUrl


        binding?.apply {
            navigationHeaderView.updateBackgroundColor(whiteScheme.basicBackground.intColor)
            navigationHeaderView.setTitleColor(whiteScheme.basicText.intColor)
            navigationHeaderView.leftButton.setColorFilter(whiteScheme.basicText.intColor)
            navigationHeaderView.title = state.title
            val leftButton: View? = navigationHeaderView.leftButton
            // The listener is replaced on every state update; the 600 ms disable debounces rapid
            // taps before onBackPressed runs.
            leftButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Ignore further clicks until the button is re-enabled after 600 ms
                    if (!leftButton.isEnabled) return
                    val enabled = leftButton.isEnabled
                    leftButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ leftButton.isEnabled = enabled }, 600L)
                    onBackPressed()
                }
            })
        }

        // orderId is also required even though this screen never uses it. For example, an empty
        // secToken alone logs the message and closes the screen.
        if (state.merchantRef.isEmpty() || state.secToken.isEmpty() || state.orderId.isEmpty() || state.paymentUrl.isEmpty() || state.paymentSuccessUrl.isEmpty() || state.paymentFailedUrl.isEmpty()
        ) {
            DSQApplication.LogNonFatalIssue(
                "WebViewActivity onBackPressed in onCreate" + "\n" +
                        "merchantRef = ${state.merchantRef.isEmpty()}" + "\n" +
                        "secToken = ${state.secToken.isEmpty()}" + "\n" +
                        "orderId = ${state.orderId.isEmpty()}" + "\n" +
                        "gatewayURL = ${state.paymentUrl.isEmpty()}" + "\n" +
                        "successfulPaymentUrl = ${state.paymentSuccessUrl.isEmpty()}" + "\n" +
                        "failedPaymentUrl = ${state.paymentFailedUrl.isEmpty()}",
                Error()
            )
            closeActivity()
        } else {
            // May run on every valid state update; a repeated start sends another start command to
            // the same running service.
            startPaymentService(this)
        }
    }
}
