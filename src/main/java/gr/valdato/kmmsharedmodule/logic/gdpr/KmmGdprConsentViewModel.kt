/*
 * Backs the GDPR consent screen: init turns the stored Prefs (title, description, info blocks,
 * reminders) into the first KmmGdprConsentState, using empty values when there are no Prefs. The
 * click handlers turn user actions into KmmGdprConsentFlow values passed to sendEvent. Prefs
 * defaults to ViewModelPrefs.gdprConsentBSPrefs, the same shared slot that Prefs.clear sets to
 * null.
 */
package gr.valdato.kmmsharedmodule.logic.gdpr

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRReminder
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmGdprConsentViewModel(
    override val prefs: Prefs? = ViewModelPrefs.gdprConsentBSPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) :
    KmmBaseViewModel<KmmGdprConsentViewModel.Prefs, KmmGdprConsentState, KmmGdprConsentFlow>() {

    /**
     * Serializable holder for the texts, blocks, reminders and consent key; gdprConsentKey is not
     * copied into the state and only ignoreGdpr reads it.
     */
    @Serializable
    data class Prefs(
        val titleText: String = "",
        val descriptionText: String = "",
        val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock> = ArrayList(),
        val reminders: ArrayList<KmmGDPRReminder> = ArrayList(),

        val gdprConsentKey: String = ""
    ) : BaseViewModelPrefs {
        /**
         * Resets the shared slot, not this instance, so view models created later with the default
         * argument get null Prefs.
         */
        override fun clear() {
            ViewModelPrefs.gdprConsentBSPrefs = null
        }
    }

    fun gdprButtonClick(agree: Boolean) {
        sendEvent(KmmGdprConsentFlow.GdprButtonClick(agree = agree))
    }

    fun learnMoreButtonClick() {
        sendEvent(KmmGdprConsentFlow.LearnMore)
    }

    /**
     * With null Prefs no event is sent, because the key to ignore comes only from Prefs.
     */
    fun ignoreGdpr() {
        prefs?.let {
            sendEvent(KmmGdprConsentFlow.IgnoreGdpr(it.gdprConsentKey))
        }
    }

    override fun init() {
        val titleText: String
        val descriptionText: String
        val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock>
        val reminders: ArrayList<KmmGDPRReminder>

        if (prefs != null) {
            titleText = prefs.titleText
            descriptionText = prefs.descriptionText
            infoBlocks = prefs.infoBlocks
            reminders = prefs.reminders
        } else {
            titleText = ""
            descriptionText = ""
            infoBlocks = ArrayList()
            reminders = ArrayList()
        }

        val initialState = KmmGdprConsentState(
            titleText = titleText, descriptionText = descriptionText,
            infoBlocks = infoBlocks,
            reminders = reminders
        )

        initState(initialState)
    }
}
