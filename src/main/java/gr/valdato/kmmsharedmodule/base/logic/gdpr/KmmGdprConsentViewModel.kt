/*
 * Builds the state for a GDPR consent screen from prefs kept in ViewModelPrefs.gdprConsentBSPrefs
 * and turns user actions into flow events. init reads the prefs once, falls back to empty text and
 * lists when they are null, and passes the result to initState. The click handlers only forward
 * events through sendEvent.
 */
package gr.valdato.kmmsharedmodule.base.logic.gdpr

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmGdprConsentViewModel(
    override var prefs: Prefs? = ViewModelPrefs.gdprConsentBSPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<
        KmmGdprConsentViewModel.Prefs,
        KmmGdprConsentState,
        KmmGdprConsentFlow
        >() {
    @Serializable
    data class Prefs(
        val titleText: String = "",
        val descriptionText: String = "",
        val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock> = arrayListOf(),
        val reminders: ArrayList<KmmGDPRReminder> = arrayListOf(),
        val gdprConsentKey: String = ""
    ) : BaseViewModelPrefs {
        /**
         * This nulls the shared slot, not this instance's prefs, so a view model later built with
         * the default argument starts with an empty state.
         */
        override fun clear() {
            ViewModelPrefs.gdprConsentBSPrefs = null
        }
    }

    override fun init() {
        val titleText: String
        val descriptionText: String
        val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock>
        val reminders: ArrayList<KmmGDPRReminder>
        // Copying the var into a local lets the null check smart-cast it.
        val currentPrefs = prefs
        if (currentPrefs != null) {
            titleText = currentPrefs.titleText
            descriptionText = currentPrefs.descriptionText
            infoBlocks = currentPrefs.infoBlocks
            reminders = currentPrefs.reminders
        } else {
            titleText = ""
            descriptionText = ""
            infoBlocks = arrayListOf()
            reminders = arrayListOf()
        }
        initState(KmmGdprConsentState(titleText, descriptionText, infoBlocks, reminders))
    }

    fun learnMoreButtonClick() {
        sendEvent(KmmGdprConsentFlow.LearnMore)
    }

    fun gdprButtonClick(agree: Boolean) {
        sendEvent(KmmGdprConsentFlow.GdprButtonClick(agree))
    }

    // Sends nothing when prefs is null, because the event needs the consent key.
    fun ignoreGdpr() {
        prefs?.let {
            sendEvent(KmmGdprConsentFlow.IgnoreGdpr(it.gdprConsentKey))
        }
    }
}
