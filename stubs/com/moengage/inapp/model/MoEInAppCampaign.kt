// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): an in-app
// campaign and its custom action, if any.
package com.moengage.inapp.model

import com.moengage.inapp.model.actions.CustomAction

class MoEInAppCampaign(
    val campaignId: String,
    val customAction: CustomAction?
)
