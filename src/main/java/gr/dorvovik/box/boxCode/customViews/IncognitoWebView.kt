/*
 * A FrameLayout that hosts a WebView for a payment page and reports the outcome to an
 * IncognitoWebViewListener. startPayment shows progress, configures the settings, stores the
 * merchant reference and the success and error URLs, installs a WebViewClient and loads the page
 * with merchantRef and secToken appended. As pages start, the client compares each URL with the
 * stored success and error URLs. A match, or one of the listed connectivity error codes, clears
 * the WebView and removes its cookies, then calls onPayment on the listener. The isDestroyed flag
 * limits that call to one per instance.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.IncognitoWebViewBinding
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

class IncognitoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setListener, or by startPayment when it is given a non-null listener.
     */
    private var mListener: IncognitoWebViewListener? = null
    var binding: IncognitoWebViewBinding? = null

    init {
        binding = IncognitoWebViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    private var successfulPaymentUrl: String = ""
    private var failedPaymentUrl: String = ""
    /**
     * Only these error codes tear the page down as a failed payment; any other resource error is
     * just logged.
     */
    private var connectivityIssuesErrorCodes = arrayListOf(-8, -2)
    private var mMerchantRef: String? = null
    /**
     * Set before the one onPayment call. Nothing here clears it, so a reused instance never
     * notifies again.
     */
    private var isDestroyed = false

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.setSupportZoom(true)
        binding?.webView?.settings?.builtInZoomControls = true
        binding?.webView?.settings?.domStorageEnabled = true
        // LOAD_NO_CACHE makes each load fetch from the network rather than the cache.
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    fun destroyWebView() {
        val webView = binding?.webView ?: return
        webView.apply {
            clearHistory()
            clearSslPreferences()
            clearFormData()
            clearMatches()
            clearCache(true)
        }
        // Removes this layout's children, which detaches the WebView and the binding root from the
        // view. The binding still holds references to them.
        removeAllViews()
        destroyDrawingCache()
        invalidate()
        // Clears every cookie held by the app-wide CookieManager, not only those set by this page.
        CookieManager.getInstance().removeAllCookie()
    }

    private fun loadPage(urlStr: String, secToken: String?) {
        // Example: url "P", merchantRef "A B" and secToken "t" give
        // "P?merchantRef=A+B&secToken=t", because URLEncoder writes a space as "+". Without both a
        // reference and a token, the URL loads unchanged.
        var url = urlStr
        if (mMerchantRef != null && secToken != null) {
            val builder = StringBuilder(url)
            try {
                builder.append("?merchantRef=").append(URLEncoder.encode(mMerchantRef, "UTF-8"))
                    .append("&secToken=").append(URLEncoder.encode(secToken, "UTF-8"))
                url = builder.toString()
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e)
                // On an encoding failure the URL is emptied, so nothing loads and the listener is
                // not called.
                url = ""
            }
        }
        if (url.isEmpty()) {
            return
        }

        binding?.webView?.loadUrl(url)
    }

    private fun paymentCompleted() {
        updateOrderStatus()
    }

    private fun updateOrderStatus() {
        // Success needs a non-empty merchant reference, a listener and no earlier notification.
        // paymentFailed skips the merchant reference check.
        if (StringUtils.isNullOrEmpty(mMerchantRef))
            return

        if (mListener == null)
            return

        if (isDestroyed)
            return
        isDestroyed = true

        // Success and failure both call onPayment with no argument, so the listener cannot tell
        // them apart from this call.
        mListener!!.onPayment()
    }

    private fun paymentFailed() {
        if (mListener == null)
            return

        if (isDestroyed)
            return
        isDestroyed = true

        mListener!!.onPayment()
    }

    private fun onWebViewError() {
        destroyWebView()
        paymentFailed()
    }

    private fun checkForSuccessfullTransaction(url: String?) {
        if (StringUtils.isNullOrEmpty(url)) return

        // Success is checked first, so a URL that contains both stored URLs counts as a success.
        if (StringUtils.contains(url, successfulPaymentUrl)) {
            destroyWebView()
            paymentCompleted()

        } else if (StringUtils.contains(url, failedPaymentUrl)) {
            destroyWebView()
            paymentFailed()
        }
    }

    fun setListener(listener: IncognitoWebViewListener) {
        this.mListener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setUpWebView() {
        binding?.webView?.apply {
            webViewClient = object : WebViewClient() {

                @Deprecated("Deprecated in Java")
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Runs as soon as navigation to each URL begins, including redirects, so a
                    // result URL is caught even if its page never finishes loading.
                    checkForSuccessfullTransaction(url)
                    super.onPageStarted(view, url, favicon)
                }
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    super.onReceivedSslError(view, handler, error)
                    try {
                        DSQApplication.LogNonFatalCustomEvent("WebView", error.toString() + " " + error.url,"","")
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Hides the progress only while this view is visible. Result URLs skip it
                    // because the teardown and notification follow them.
                    if (mListener != null && this@IncognitoWebView.visibility == View.VISIBLE) {
                        if (!StringUtils.contains(url, successfulPaymentUrl) && !StringUtils.contains(url, failedPaymentUrl))
                            mListener!!.onShowProgress(false)
                    }
                    super.onPageFinished(view, url)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    DSQApplication.LogNonFatalCustomEvent("WebView_HttpError", "Code : " + errorResponse?.statusCode + " Description : " + errorResponse?.reasonPhrase,"","")
                    val errorMessage =
                        "Code : " + errorResponse?.statusCode + " Description : " + errorResponse?.reasonPhrase
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    DSQApplication.LogNonFatalCustomEvent("WebView_Error", "Code : " + error?.errorCode + " Description : " + error?.description,"","")
                    val errorMessage = "Code : " + error?.errorCode + " Description : " + error?.description
                    // A null error gives a null code, which is not in the list, so that case is
                    // only logged.
                    if (connectivityIssuesErrorCodes.contains(error?.errorCode))
                        onWebViewError()
                }
            }
        }
    }
    /**
     * Order matters: the result URLs and merchant reference are stored and the client installed
     * before loadPage, so the first page start is already checked.
     */
    fun startPayment(url: String, successUrl: String, errorUrl: String, merchantRef: String, secToken: String, listener: IncognitoWebViewListener? = null) {
        if (listener != null)
            mListener = listener

        if (mListener != null)
            mListener!!.onShowProgress(true)

        initWebView()

        mMerchantRef = merchantRef
        successfulPaymentUrl = successUrl
        failedPaymentUrl = errorUrl

        setUpWebView()

        // An empty url returns here, and the progress indicator turned on above stays on.
        if (url.isEmpty())
            return

        loadPage(url, secToken)
    }

    companion object
}
