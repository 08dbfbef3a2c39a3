/*
 * Supplies the contact-us screen. init stores a state holding the app version label. Each clicked
 * contact item becomes an event carrying its contactData: a phone call, an email, or a web link
 * for the social types. Every click is then logged to Firebase under the item's analytics tag. All
 * of this work runs inside executeTask on the given coroutine context, which defaults to
 * backgroundDispatcher.
 */
package gr.valdato.kmmsharedmodule.logic.profile.contactUs

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState.KmmContactItem.KmmContactItemEnum.EMAIL
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState.KmmContactItem.KmmContactItemEnum.FACEBOOK
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState.KmmContactItem.KmmContactItemEnum.INSTAGRAM
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState.KmmContactItem.KmmContactItemEnum.PHONE
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState.KmmContactItem.KmmContactItemEnum.TIKTOK
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState.KmmContactItem.KmmContactItemEnum.YOUTUBE
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.versions.KmmVersionUtils
import kotlin.coroutines.CoroutineContext

class KmmContactUsViewModel(
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
    override val prefs: BaseViewModelPrefs? = null,
    private val boxFullAppVersionLabel: String = KmmVersionUtils.appFullVersionLabel
) : KmmBaseViewModel<BaseViewModelPrefs, KmmContactUsState, KmmContactUsEvent>() {

    /**
     * Builds a new KmmContactUsState with only the version label set, so every other field keeps
     * the default declared in KmmContactUsState.
     */
    override fun init() {
        updateState {
            KmmContactUsState(
                boxFullAppVersionLabel = boxFullAppVersionLabel
            )
        }
    }

    fun onContactItemClicked(item: KmmContactUsState.KmmContactItem) {
        executeTask {
            // Phone and email each have their own event, while Facebook, Instagram, YouTube and
            // TikTok all share OpenWebLink; contactData is passed on unchanged in every case, and
            // any other type sends no event.
            when (item.type) {
                PHONE -> sendEvent(KmmContactUsEvent.MakePhoneCall(item.contactData))
                EMAIL -> sendEvent(KmmContactUsEvent.SendEmail(item.contactData))
                FACEBOOK,
                INSTAGRAM,
                YOUTUBE,
                TIKTOK -> sendEvent(KmmContactUsEvent.OpenWebLink(item.contactData))
                else -> {}
            }
            // This call sits after the when, so the analytics tag is logged on every click,
            // including clicks on types that send no event.
            FirebaseLogger.logEvent(item.analyticsTag)
        }
    }
}
