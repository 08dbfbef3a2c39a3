// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): logs the
// user out of the SDK.
package com.moengage.core

import android.content.Context

object MoECoreHelper {

    /**
     * Does nothing, where the MoEngage SDK clears the user's data.
     */
    fun logoutUser(context: Context) {
    }
}
