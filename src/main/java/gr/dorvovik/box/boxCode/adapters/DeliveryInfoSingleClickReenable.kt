/*
 * Posted by the delivery-info call listener to restore the target view's enabled flag once its
 * timeout ends.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.View

internal class DeliveryInfoSingleClickReenable(
    private val target: View,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        target.isEnabled = enabled
    }
}
