// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): an in-app
// action that hands the app its key-value pairs.
package com.moengage.inapp.model.actions

class CustomAction(
    val keyValuePairs: Map<String, Any>
) : Action()
