// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): in-app
// campaigns; there is no campaign service here, so none is ever shown or clicked.
package com.moengage.inapp

import android.app.Activity
import com.moengage.inapp.listeners.OnClickActionListener

class MoEInAppHelper private constructor() {

    @Volatile
    private var clickActionListener: OnClickActionListener? = null

    fun showInApp(activity: Activity) {
    }

    fun setClickActionListener(listener: OnClickActionListener) {
        clickActionListener = listener
    }

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
