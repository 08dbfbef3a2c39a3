/*
 * Shows a GDPR consent prompt as a bottom sheet driven by an injected KmmGdprConsentViewModel.
 * newInstance stores the consent data in ViewModelPrefs rather than in fragment arguments, so it
 * has to run before the sheet is shown. State updates fill in the texts and info blocks, and taps
 * are forwarded to the view model. The view model answers with flow events, which become EventBus
 * posts or open a web page. Cancelling or exiting reports the consent as ignored, and every
 * dismissal notifies the optional DismissDialogInterface.
 */
package gr.dorvovik.box.boxCode.fragments.gdpr

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.boxCode.customViews.GdprInfoBlockView
import gr.dorvovik.box.boxCode.events.AgreeSelectionEvent
import gr.dorvovik.box.boxCode.events.IgnoreGdprEvent
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.databinding.GdprBottomsheetFragmentBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsent
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.logic.gdpr.KmmGdprConsentFlow
import gr.valdato.kmmsharedmodule.logic.gdpr.KmmGdprConsentState
import gr.valdato.kmmsharedmodule.logic.gdpr.KmmGdprConsentViewModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class GdprConsentBottomSheet :
    BaseViewModelBottomSheet<KmmGdprConsentViewModel, KmmGdprConsentState, KmmGdprConsentFlow, GdprBottomsheetFragmentBinding>() {

    override val viewModel: KmmGdprConsentViewModel by inject()
    var dismissDialogInterface: DismissDialogInterface? = null

    companion object {
        fun newInstance(
            gdprConsentData: KmmGDPRConsent,
            nextGdprConsentKey: String
        ): GdprConsentBottomSheet {
            // A null title or description is stored as an empty string.
            // ViewModelPrefs.gdprConsentBSPrefs is one shared slot, so a second call replaces the
            // values written by the first.
            ViewModelPrefs.gdprConsentBSPrefs = KmmGdprConsentViewModel.Prefs(
                gdprConsentData.titleText?.string ?: "",
                gdprConsentData.descriptionText?.string ?: "",
                gdprConsentData.infoBlocks,
                gdprConsentData.reminders,
                nextGdprConsentKey
            )
            return GdprConsentBottomSheet()
        }
    }

    private fun initInfoBlocksUI(
        infoBlockList: ArrayList<KmmGDPRConsentInfoBlock>,
        container: LinearLayout?
    ) {
        // A null container or an empty list leaves any existing children in place. Otherwise the
        // container is cleared and rebuilt with one view per block.
        container?.let { layout ->
            if (infoBlockList.isNullOrEmpty().not()) {
                layout.removeAllViews()
                // Each new view reads its block through indexOfChild right after being added.
                // Because the container was just emptied, that index matches the list position: on
                // the third pass the view lands at child index 2 and shows infoBlockList[2].
                infoBlockList.forEach {
                    GdprInfoBlockView(layout.context).apply {
                        layout.addView(this)
                        setupView(
                            text = infoBlockList[layout.indexOfChild(this)].text?.string ?: "",
                            image = infoBlockList[layout.indexOfChild(this)].image?.image
                        )
                    }
                }
            }
        }
    }

    private fun setupColorsWithRAD() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.descriptionTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun initView() {
        setupColorsWithRAD()
        //hide CTAs views until data is received
        showHideCTA(false)
        // The buttons only forward taps to the view model. Any visible result arrives later
        // through onTriggerEvent.
        binding?.yesButton?.setOnSingleClickListener {
            viewModel.gdprButtonClick(true)
        }

        binding?.noButton?.setOnSingleClickListener {
            viewModel.gdprButtonClick(false)
        }

        binding?.learnMore?.setOnSingleClickListener {
            viewModel.learnMoreButtonClick()
        }
    }

    /**
     * Android calls onCancel for back presses and outside taps. The consent is marked as ignored
     * before the default handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.ignoreGdpr()
        super.onCancel(dialog)
    }

    /**
     * onDismiss runs on every close, including after a cancel or a yes/no choice, so closeDialog
     * is called on each of those paths.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissDialogInterface?.let {
            it.closeDialog()
        }
        super.onDismiss(dialog)
    }

    /**
     * dismiss() does not trigger onCancel, so the ignore call is made here explicitly to match the
     * cancel path.
     */
    override fun onExitClick() {
        viewModel.ignoreGdpr()
        dismiss()
    }

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for the public
     * dismissDialogInterface property, which has the same signature.
     */
    @JvmName("updateDismissDialogInterface")
    fun setDismissDialogInterface(dismissDialogInterface: DismissDialogInterface?) {
        this.dismissDialogInterface = dismissDialogInterface
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): GdprBottomsheetFragmentBinding {
        return GdprBottomsheetFragmentBinding.inflate(inflater, container, false)

    }

    override fun onTriggerEvent(event: KmmGdprConsentFlow) {
        when (event) {
            is KmmGdprConsentFlow.IgnoreGdpr -> {
                // Only the event is posted here, with the consent key. Closing is handled by the
                // cancel or exit path that raised it.
                EventBus.getDefault().post(IgnoreGdprEvent(event.gdprConsentKey))
            }
            is KmmGdprConsentFlow.GdprButtonClick -> {

                // agree is true for the yes button and false for the no button. The sheet closes
                // once the choice is posted.
                EventBus.getDefault().post(AgreeSelectionEvent(event.agree))
                dismiss()
            }
            is KmmGdprConsentFlow.LearnMore -> {
                // The event can arrive after the fragment is detached, and requireContext would
                // throw in that case.
                if (isAdded && context != null) {
                    startActivity(
                        WebViewActivity.getInstance(
                            requireContext(),
                            MR.strings.gdpr_consent_title_page.getStringRes(),
                            Singleton.sharedInstance.marketingTermsDocuments
                        )
                    )
                }
            }
        }
    }

    /**
     * Every state update rewrites all the texts and rebuilds the info blocks whenever the list is
     * non-empty.
     */
    override fun onUpdateState(state: KmmGdprConsentState) {
        // Can access ui component here and update the view through state update
        setTitle(state.titleText)
        binding?.yesButton?.setText(state.primaryCTATitle)
        binding?.noButton?.setText(state.secondaryCTATitle)
        binding?.learnMore?.setText(state.learnMoreCTATitle)
        binding?.descriptionTextView?.text = state.descriptionText
        initInfoBlocksUI(state.infoBlocks, binding?.infoBlocksContainer)
    }
}
