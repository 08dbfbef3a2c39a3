/*
 * Shows the terms documents page in an uncached WebView with JavaScript on, and pads each loaded
 * page's body with a bottom margin. A tapped link stays in the WebView when it contains the terms
 * documents address; otherwise it is passed as an ACTION_VIEW intent to another app. The
 * navigation flow matches the privacy notice screen, except that the try also covers URL parsing.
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
import gr.dorvovik.box.databinding.FragmentTermsUsageBinding
import timber.log.Timber

class TermsUsageFragment : BaseBindingFragment<FragmentTermsUsageBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showShadow(true)
        // LOAD_NO_CACHE skips the cache, so each visit fetches the current document from the
        // network.
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        binding?.webView?.settings?.javaScriptEnabled = true

        val tabBottom = PixelUtils.convertDptoPx(108f)
        val bottomMarginString = "${tabBottom}px"

        binding?.webView?.webViewClient = object : WebViewClient() {
            // JavaScript must be enabled for this injected margin script to run; void 0 keeps the
            // page from being replaced by the script's result.
            override fun onPageFinished(view: WebView, url: String) {
                // Add bottom spacing to the loaded page
                binding?.webView?.loadUrl("javascript:document.body.style.margin=\"0 0 $bottomMarginString 0\"; void 0")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // This is a substring test, so any URL containing the terms address, such as one
                // with a fragment or query appended, counts as internal.
                if (url?.contains(Singleton.sharedInstance.termsDocuments) == true) {
                    view?.loadUrl(url)
                } else {
                    try {
                        // A null or unparseable URL does nothing; if no activity can handle the
                        // Uri, the exception is caught below and logged.
                        url.toUriOrNull()?.let {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    it
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Always true, so the WebView never follows a link by itself; internal links are
                // reloaded above and the rest leave the app.
                return true
            }
        }
        binding?.webView?.loadUrl(Singleton.sharedInstance.termsDocuments)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTermsUsageBinding =
        FragmentTermsUsageBinding.inflate(inflater, container, false)
}
