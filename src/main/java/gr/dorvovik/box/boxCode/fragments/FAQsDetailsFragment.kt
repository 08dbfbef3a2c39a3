/*
 * Shows one FAQ entry: its title in the header, its questions in a vertical list, and an optional
 * HTML description with tappable deep links. getInstance stores the model in a field.
 * onViewCreated takes the title from that model, runs the base setup, applies neutralScheme
 * colours and then builds the UI. A tapped description link goes to DeepLinkManager. If it loads,
 * a DeeplinkLoadedEvent is posted on EventBus; if not, the fragment backs out. With no model, the
 * activity's back press runs instead.
 */
package gr.dorvovik.box.boxCode.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.FAQViewAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.HTMLDeepLinkExtractor
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.FragmentFaqsDetailsBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class FAQsDetailsFragment :
    BaseBindingFragmentV2<FragmentFaqsDetailsBinding>() {

    private var headerTitle: String = ""
    /**
     * Set only through getInstance. When it is null, initUI leaves the screen.
     */
    private var faqModel: KmmFAQItemModel? = null
    private var adapter: FAQViewAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null model title keeps the current headerTitle, which is empty by default.
        faqModel?.let { headerTitle = it.title ?: headerTitle }
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        initUI()
    }

    private fun initUI() {
        // When faqModel is null, this block is skipped and the elvis after it calls the activity's
        // onBackPressed.
        faqModel?.let {
            setHeaderTitle(headerTitle)
            // The adapter is built only when the binding has a recyclerView. Null questions become
            // an empty list.
            binding?.recyclerView?.let { recyclerView ->
                adapter = FAQViewAdapter(context, faqModel?.questions ?: emptyList(), recyclerView)
            }
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // A null or empty description hides the TextView entirely.
            if (it.dynamicDescriptions.isNullOrEmpty()) {
                binding?.descriptionTextView?.visibility = View.GONE
            } else {
                binding?.descriptionTextView?.visibility = View.VISIBLE

                // Link spans are coloured orange with a medium-weight span. The lambda runs with
                // the tapped link, whose deepLink string is handed to DeepLinkManager.
                binding?.descriptionTextView?.text = HTMLDeepLinkExtractor.getSpannableLinksFromHtml(
                    faqModel?.dynamicDescriptions,
                    ContextCompat.getColor(requireContext(), R.color.orange),
                    StringUtils.getSpecificSpan(TypographyWeights.Medium),
                    false
                ) { deeplink ->
                    DeepLinkManager.getSharedInstance().parseDeepLink(deeplink.deepLink) { loaded ->
                        if (loaded) {
                            Timber.d("Posting DeeplinkLoadedEvent")
                            EventBus.getDefault().post(DeeplinkLoadedEvent())
                        } else {
                            // If the deep link does not load, this fragment's own back handling
                            // runs.
                            onBackPressed()
                        }
                    }
                }

                // Without LinkMovementMethod, the TextView does not pass taps to its clickable
                // spans, so the links would not respond.
                binding?.descriptionTextView?.movementMethod = LinkMovementMethod.getInstance()
            }

        } ?: activity?.onBackPressed()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaqsDetailsBinding {
        return FragmentFaqsDetailsBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Builds the fragment and assigns the model directly to its field.
         */
        fun getInstance(faqModel: KmmFAQItemModel): FAQsDetailsFragment {
            val fragment = FAQsDetailsFragment()
            fragment.faqModel = faqModel
            return fragment
        }
    }

    /**
     * Called from onViewCreated before initUI. The app bar and root get the neutral background
     * colour, and the description gets the basic text colour.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.appBarLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)

        binding?.descriptionTextView?.setTextColor(neutralScheme.basicText.intColor)

        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

}
