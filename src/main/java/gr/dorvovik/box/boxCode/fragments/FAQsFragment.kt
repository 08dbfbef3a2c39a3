/*
 * Shows a list of FAQ entries fetched from the configuration repository and opens a details pop-up
 * when one is tapped. On view creation it applies colors, sets the header title, builds the
 * adapter and vertical list, and only then starts the fetch, so results have an adapter to land
 * in. The fetch runs on an IO thread and switches back to the UI thread to hide the progress bar
 * and either fill the list or show an error.
 */
package gr.dorvovik.box.boxCode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.adapters.FAQParentViewAdapter
import gr.dorvovik.box.boxCode.adapters.FAQParentViewAdapterDelegate
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.databinding.FragmentFaqsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.koin.android.ext.android.inject

class FAQsFragment : BaseBindingFragmentV2<FragmentFaqsBinding>(), FAQParentViewAdapterDelegate {

    private val configRepository: ConfigRepository by inject()
    /**
     * Stays null until initUI runs, and updates go through a safe call, so a result that arrives
     * with no adapter is dropped.
     */
    private var adapter: FAQParentViewAdapter? = null

    companion object {
        fun getInstance(): FAQsFragment {
            return FAQsFragment()
        }
    }


    override fun faqItemClicked(item: KmmFAQItemModel) {
        startFragmentAsPopUp(FAQsDetailsFragment.getInstance(item), "faqsDetailsFragment")

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaqsBinding {
        return FragmentFaqsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        setHeaderTitle(getStringRes(MR.strings.faqs_title))
        initUI()
        getFAQs()
    }

    private fun initUI() {
        requireContext().apply {
            // Passing the fragment as the delegate routes row taps back to faqItemClicked.
            adapter = FAQParentViewAdapter(this, this@FAQsFragment, null)
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun getFAQs() {
        showProgressBar(true)
        // The progress bar is shown before this starts, and both result branches hide it again.
        runOnIOThread {
            // The URL is read from the shared singleton each time the fetch starts.
            when (val result = configRepository.getFAQs(Singleton.sharedInstance.fAQUrl)) {
                is KmmResult.Error -> {
                    runOnUIThread {
                        hideProgressBar()
                        // The dialog's action calls onBackPressed, so dismissing the error leaves
                        // this screen.
                        handleError(result.error.setDialog({ onBackPressed() }))
                    }
                }
                is KmmResult.Success -> {
                    runOnUIThread {
                        hideProgressBar()
                        adapter?.updateItems(result.data)
                    }
                }
            }
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // Called after the base implementation, so the root background uses the neutral scheme's
        // basic background color.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }
}
