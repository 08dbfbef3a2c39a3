// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): a click on
// an in-app campaign and its action.
package com.moengage.inapp.model

import com.moengage.inapp.model.actions.Action

class ClickData(
    val campaign: MoEInAppCampaign,
    val action: Action
)
