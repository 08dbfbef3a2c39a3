/*
 * Posted by the SM loyalty listener to restore the target view's enabled flag once its timeout
 * ends.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.View

internal class SmLoyaltySingleClickReenable(
    private val target: View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        target.isEnabled = enabled
    }
}
