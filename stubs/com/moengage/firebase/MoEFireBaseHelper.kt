// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): takes the
// push token for the SDK; there is no push service here.
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper private constructor() {

    @Volatile
    private var pushToken: String? = null

    /**
     * Keeps the token only, where the SDK registers it for pushes.
     */
    fun passPushToken(context: Context, token: String) {
        pushToken = token
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
