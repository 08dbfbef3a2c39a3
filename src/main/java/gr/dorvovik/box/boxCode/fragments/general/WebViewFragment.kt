/*
 * Shows a web page in a WebView below a navigation header. Its configuration is held in fields
 * that getInstance sets before the fragment is attached. onViewCreated applies the theme colours
 * first and then calls initUIWebView. That method sets the title and routes the header's left
 * button to onBackPressed. It then loads the URL with caching off and JavaScript enabled as
 * requested. Going back can post a ReturnFromModalEvent on the default EventBus before the base
 * back handling runs.
 */
package gr.dorvovik.box.boxCode.fragments.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.view.isVisible
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.events.ReturnFromModalEvent
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.models.ModalsEnum
import gr.dorvovik.box.boxCode.viewModels.TabViewModel
import gr.dorvovik.box.databinding.FragmentWebViewBinding
import org.greenrobot.eventbus.EventBus

class WebViewFragment : BaseBindingFragment<FragmentWebViewBinding>() {

    /**
     * Set only through getInstance; a null title is shown as an empty string.
     */
    private var title: String? = null
    private var url: String? = null
    /**
     * An event is posted on back only when this flag is true and modalEnum is non-null.
     */
    private var shouldSendOnBackEvent = false
    /**
     * Selects the colour layout: true paints the root and the status-bar spacer, while false hides
     * the spacer.
     */
    private var isPresentedAsSingleFragment = false
    private var modalEnum: ModalsEnum? = null
    /**
     * Defaults to false, so scripts stay off unless getInstance asks for them.
     */
    private var javaScriptEnabled = false

    private fun initUIWebView(title: String?, url: String?){
        binding?.navigationHeader?.title = title.getOrEmpty()
        setNavigationHeaderActions(binding?.navigationHeader)

        // Only the left button acts; the right button and tab selection do nothing.
        binding?.navigationHeader?.setNavigationToolbarListener(object : NavigationHeaderView.NavigationToolbarListener{
            override fun onLeftButtonClicked() {
                onBackPressed()
            }
            override fun onRightButtonClicked() {}
            override fun onTabSelected(tab: TabViewModel) {}
        })
        initLayoutShadow(true, R.id.scroll_view)

        // With LOAD_NO_CACHE, each load is fetched from the network instead of the cache.
        binding?.webView?.settings?.cacheMode =  WebSettings.LOAD_NO_CACHE
        // This is set before loadUrl, so the first page load already uses it.
        binding?.webView?.settings?.javaScriptEnabled = javaScriptEnabled
        // A null url becomes an empty string through getOrEmpty.
        binding?.webView?.loadUrl(url.getOrEmpty())
    }

    override fun onBackPressed() {
        // Example: with the flag true and modalEnum null, no event is posted, but navigation back
        // still happens.
        if (shouldSendOnBackEvent) {
            modalEnum?.let {
                EventBus.getDefault().post(ReturnFromModalEvent(it))
            }
        }
        // The event goes out before this call, so subscribers receive it before the base back
        // handling runs.
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        initUIWebView(title = title, url = url)
    }

    override fun setupUIColorsFromRAD() {
        updateSystemBarsColorWithRAD()
        binding?.navigationHeader?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        if (isPresentedAsSingleFragment) {
            // The transfer toolbar is adjusted only in stand-alone presentation; embedded use just
            // hides the spacer.
            adjustTransferToolbar()
            binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
            binding?.viewStatusBarSpace?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        } else {
            binding?.viewStatusBarSpace?.isVisible = false
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebViewBinding {
        return FragmentWebViewBinding.inflate(inflater, container,false)
    }

    companion object {
        /**
         * All configuration goes straight into fields on the new instance, including the inherited
         * isModal, so it must be supplied here before the fragment is shown.
         */
        fun getInstance(title: String?, url: String?, isPresentedAsSingleFragment: Boolean, shouldSendOnBackEvent: Boolean, modalsEnum: ModalsEnum?, isModal: Boolean, javaScriptEnabled: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.title = title
            fragment.url = url
            fragment.isModal = isModal
            fragment.isPresentedAsSingleFragment = isPresentedAsSingleFragment
            fragment.shouldSendOnBackEvent = shouldSendOnBackEvent
            fragment.modalEnum = modalsEnum
            fragment.javaScriptEnabled = javaScriptEnabled
            return fragment
        }
    }

}
