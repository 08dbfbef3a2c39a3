// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): told of a
// click on an in-app campaign; returns true when the app handled it.
package com.moengage.inapp.listeners

import com.moengage.inapp.model.ClickData

fun interface OnClickActionListener {
    fun onClick(clickData: ClickData): Boolean
}
