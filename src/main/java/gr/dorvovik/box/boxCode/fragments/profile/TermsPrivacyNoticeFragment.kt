/*
 * Shows the privacy documents page in a WebView with caching off and JavaScript on. After each
 * page loads, a script adds a bottom margin to the body. Link taps stay in the WebView only when
 * the URL contains the privacy documents address; any other link that parses is opened in an
 * outside app through ACTION_VIEW.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.helpers.toUriOrNull
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.databinding.FragmentTermsPolicyBinding
import timber.log.Timber

class TermsPrivacyNoticeFragment : BaseBindingFragment<FragmentTermsPolicyBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showShadow(true)
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        binding?.webView?.settings?.javaScriptEnabled = true

        // The pixel count gets a px suffix so the injected CSS margin is read as pixels.
        val tabBottom = PixelUtils.convertDptoPx(108f)
        val bottomMarginString = "${tabBottom}px"

        binding?.webView?.webViewClient = object : WebViewClient() {
            // Runs after every finished load, including loads started from
            // shouldOverrideUrlLoading; void 0 stops the javascript: URL from replacing the page
            // with the string the assignment returns.
            override fun onPageFinished(view: WebView, url: String) {
                // Add bottom spacing to the loaded page
                binding?.webView?.loadUrl("javascript:document.body.style.margin=\"0 0 $bottomMarginString 0\"; void 0")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Both branches return true, which stops the WebView's own navigation, so matching
                // URLs must be loaded here explicitly.
                return if (url?.contains(Singleton.sharedInstance.privacyDocuments) == true) {
                    view?.loadUrl(url)
                    true
                } else {
                    // A URL that toUriOrNull cannot parse is dropped silently. If startActivity
                    // fails, for example when no app can handle the link, the error is only
                    // logged.
                    val uri = url.toUriOrNull()
                    if (uri != null) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                    true
                }
            }
        }
        binding?.webView?.loadUrl(Singleton.sharedInstance.privacyDocuments)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTermsPolicyBinding =
        FragmentTermsPolicyBinding.inflate(inflater, container, false)


}
