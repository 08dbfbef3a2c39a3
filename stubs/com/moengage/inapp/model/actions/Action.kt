// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): an action
// of an in-app campaign.
package com.moengage.inapp.model.actions

abstract class Action
