/*
 * Handles custom actions from MoEngage in-app campaigns by searching the action's key-value pairs
 * for a "deepLink" entry and handing its text to DeepLinkManager. Only when the manager reports a
 * successful parse through its callback is a DeeplinkLoadedEvent posted on the default EventBus,
 * so subscribers learn that a deep link was loaded.
 */
package gr.dorvovik.box.boxCode.listeners

import com.moengage.inapp.listeners.InAppMessageListener
import com.moengage.inapp.model.MoEInAppCampaign
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class InAppMessageBoxListener : InAppMessageListener() {
    override fun onCustomAction(inAppCampaign: MoEInAppCampaign) {
        super.onCustomAction(inAppCampaign)
        Timber.e("MoEngage: OnCustomAction")
        inAppCampaign.customAction?.let {
            it.keyValuePairs?.let { keyValuePairs ->
                // Every entry is inspected for the deepLink key
                keyValuePairs.forEach { entry ->
                    if (entry.key == "deepLink") {
                        // If the value is not a String, this return exits onCustomAction itself,
                        // not just this entry, so any later entries are skipped.
                        val deepLink = entry.value as? String ?: return
                        DeepLinkManager.sharedInstance.parseDeepLink(
                            deepLink,
                            { success ->
                                if (success) {
                                    Timber.d("Posting DeeplinkLoadedEvent")
                                    EventBus.getDefault().post(DeeplinkLoadedEvent())
                                }
                            }
                        )
                    }
                }
            }
        }

    }
}
