package gr.dorvovik.box.boxCode.utils

import android.os.Bundle
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.models.FirebaseEventModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.coroutines.CoroutineScope

/** Sends a specific given event to Firebase Analytics,
 ** if said event can still be sent otherwise adds it to a list
 ** to be sent afterwards
 *
 * @param parameter The possible parameter that will accompany the event in case it holds a [Pair]
 * with a non-null [Pair.second]
 *
 * @param name The main identifier of the event to be sent
 **/

internal class FirebaseUtilitiesCompanionLogEventClosure(
    private val parameter: Pair<String, Any?>?,
    private val name: String,
    private val sendToFacebook: Boolean?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the event through MoEngage, then Firebase, then Facebook; the Firebase and Facebook
     * steps both check canSentEvent, so one call may reach any subset of the three.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        val moeBundle = Properties()
        val second = parameter?.second
        // A parameter whose second value is null is dropped, so the event is sent with empty
        // bundles.
        if (parameter != null && second != null) {
            moeBundle.addAttribute(parameter.first, second)
            FirebaseUtilities.addFieldToParam(second, parameter, bundle)
        }
        if (FirebaseUtilities.shouldSendEventToMoEngage(name))
            MoEAnalyticsHelper.trackEvent(DSQApplication.getContext(), name, moeBundle)
        if (FirebaseUtilities.canSentEvent()) {
            FirebaseUtilities.analytics.onEvent(name, bundle)
        } else if (!FirebaseUtilities.hasChangedTrackers()) {
            FirebaseUtilities.eventsToBeSent.add(
                FirebaseEventModel(
                    name,
                    bundle
                )
            )
        }
        // Facebook only gets the event when Firebase could send it right away; a queued event
        // never reaches Facebook from here.
        if (sendToFacebook.orFalse() && FirebaseUtilities.canSentEvent()) FacebookUtilities.logCustomEvent(
            name,
            parameters = bundle
        )
    }
}
