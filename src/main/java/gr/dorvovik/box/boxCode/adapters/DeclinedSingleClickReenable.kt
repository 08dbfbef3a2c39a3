/*
 * Posted by the declined-section call listener to restore the target view's enabled flag once its
 * tap-blocking timeout ends.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.View

internal class DeclinedSingleClickReenable(
    private val target: View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        target.isEnabled = enabled
    }
}
