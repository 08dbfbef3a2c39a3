/*
 * Logs a home_presented analytics event through FirebaseUtilities, with the user's segment as a
 * friendly name plus network and segment strings and two boolean flags, all taken from SegmentName
 * helpers.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.os.Bundle
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

internal class BottomNavigationActivitySendHomePresentEventWithSegmentClosure2 : suspend () -> Unit {
    override suspend fun invoke() {
        // The segment is read from the user singleton on each call, then mapped to a readable name
        // stored under the plain segment key.
        val segment = UserSingleton.sharedInstance.userSegment
        val segmentName = SegmentName.getUserFriendlySegmentName(segment)
        val bundle = Bundle()
        bundle.putString("segment", segmentName)
        bundle.putString(
                FirebaseUtilities.ParameterNames.userNetwork,
                SegmentName.getUserNetworkEventParam()
        )
        bundle.putString(FirebaseUtilities.ParameterNames.userSegment, SegmentName.getUserSegmentEventParam())
        // These flags go in with putBoolean, so they reach the event as booleans rather than
        // strings.
        bundle.putBoolean(FirebaseUtilities.ParameterNames.userDorvovikONE, SegmentName.getUserIsDorvovikOneEventParam())
        bundle.putBoolean(FirebaseUtilities.ParameterNames.userDorvovikTV, SegmentName.getUserIsDorvovikTVEventParam())
        FirebaseUtilities.logEventWithParams("home_presented", bundle)
    }
}
