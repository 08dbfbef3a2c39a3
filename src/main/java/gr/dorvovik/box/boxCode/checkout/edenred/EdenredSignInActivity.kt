/*
 * Runs a web sign-in page in a WebView and reports its progress to the injected
 * KmmEdenredLoginViewModel. Each state update sets the header and the WebView, installs a client
 * that watches navigation and errors, and then loads state.url. On every page start the client
 * passes the URL to checkUrl and shows the progress view. Errors on the main page reset the
 * WebView and call loginFailed. A back press reports loginCanceled, and the CloseTheScreen event
 * finishes the activity.
 */
package gr.dorvovik.box.boxCode.checkout.edenred

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelActivity
import gr.dorvovik.box.boxCode.helpers.destroyWebView
import gr.dorvovik.box.boxCode.helpers.initWebView
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.databinding.FragmentEdenredWebViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login.KmmEdenredLoginFlow
import gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login.KmmEdenredLoginState
import gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login.KmmEdenredLoginViewModel

import org.koin.android.ext.android.inject

import timber.log.Timber

class EdenredSignInActivity :
    BaseViewModelActivity<KmmEdenredLoginViewModel, KmmEdenredLoginState, KmmEdenredLoginFlow, FragmentEdenredWebViewBinding>() {

    override val viewModel: KmmEdenredLoginViewModel by inject()

    /**
     * Replacing the custom client with a plain WebViewClient stops the login callbacks from firing
     * for this view after a failure.
     */
    private fun resetEdenredWebView() {
        this.binding?.apply {
            edenredWebView.destroyWebView()
            edenredWebView.webViewClient = WebViewClient()
        }
    }

    /**
     * The header button and the invalid-URL path both come through here, so leaving the screen
     * always reports a cancel first.
     */
    override fun onBackPressed() {
        this.viewModel.loginCanceled()
        finish()
    }

    /**
     * isBackButtonLocked follows the progress view, so it is true from onPageStarted until
     * onPageFinished.
     */
    override fun showProgressBar(value: Boolean) {
        this.binding?.progressView?.let { ViewUtils.setVisibleOrGone(it, value) }
        isBackButtonLocked = value
    }

    override fun getViewBinding() = FragmentEdenredWebViewBinding.inflate(layoutInflater)

    /**
     * Only CloseTheScreen is handled, and every other event is ignored.
     */
    override fun onTriggerEvent(event: KmmEdenredLoginFlow) {
        when(event){
            is KmmEdenredLoginFlow.CloseTheScreen -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * This runs on every state, so each update re-applies the settings, installs a new client and
     * loads state.url again.
     */
    override fun onUpdateState(state: KmmEdenredLoginState) {
        this.binding?.apply {
            this.navigationHeader.title = state.title
            this.navigationHeader.leftButton?.setOnSingleClickListener {
                onBackPressed()
            }
        }
        this.binding?.apply {
            this.edenredWebView.settings.apply {
                this.cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
        this.binding?.edenredWebView?.initWebView()
        this.binding?.edenredWebView?.let { webView ->
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    showProgressBar(false)
                    super.onPageFinished(view, url)
                }
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    showProgressBar(true)

                    // The URL can be null here, and the view model decides from it whether the
                    // login has reached a result.
                    viewModel.checkUrl(url)
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    DSQApplication.LogNonFatalCustomEvent("Edenred_WebView_onReceivedError", error?.toString() ?: "", "", "")
                    // Only a failure of the main-frame request ends the login, while subresource
                    // errors are only logged.
                    if (request?.isForMainFrame != true) return
                    resetEdenredWebView()
                    viewModel.loginFailed()
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Only an HTTP error for the page itself ends the login as failed; a
                    // subresource error is just logged.
                    DSQApplication.LogNonFatalCustomEvent("WebView_onReceivedHttpError", errorResponse?.toString() ?: "", "", "")
                    if (request?.isForMainFrame != true) return
                    resetEdenredWebView()
                    viewModel.loginFailed()
                }

                // Calling super keeps the default WebViewClient handling, which cancels the load,
                // and the try only guards the logging call.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    super.onReceivedSslError(view, handler, error)
                    try {
                        DSQApplication.LogNonFatalCustomEvent("Edenred WebView", error.toString() + " " + error.url, "", "")
                    }catch (e: Exception){
                        Timber.e(e)
                    }
                }
            }
        }
        // For example, a blank or malformed state.url waits 1000 ms and then goes through
        // onBackPressed, so the login is reported as canceled and the activity finishes.
        if (URLUtil.isValidUrl(state.url))
            this.binding?.edenredWebView?.loadUrl(state.url)
        else
            doAfterDelay(1000) {
                onBackPressed()
            }
    }

}
