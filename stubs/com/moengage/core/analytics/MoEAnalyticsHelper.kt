// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): accepts
// user identity, user attributes and events; nothing is sent.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties

object MoEAnalyticsHelper {

    fun setUniqueId(context: Context, uniqueId: Any) {
    }

    fun setUserAttribute(context: Context, name: String, value: Any) {
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
    }
}
