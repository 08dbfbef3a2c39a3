// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): told of
// in-app campaign events.
package com.moengage.inapp.listeners

import com.moengage.inapp.model.MoEInAppCampaign

open class InAppMessageListener {

    open fun onCustomAction(inAppCampaign: MoEInAppCampaign) {
    }
}
