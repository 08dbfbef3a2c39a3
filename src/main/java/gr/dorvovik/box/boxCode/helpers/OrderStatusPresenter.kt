/*
 * Decides from an order's isSoon flag whether its status screen should be shown, and opens
 * OrderStatusActivity on the UI thread of an activity that is held weakly.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import java.lang.ref.WeakReference

object OrderStatusPresenter {
    fun shouldPresentOrderStatus(order: OrderModel): Boolean {
        return order.isSoon
    }

    fun presentOrderStatus(friendlyId: String, onBaseActivity: WeakReference<BaseActivity>) {
        // Nothing opens if the activity has already been collected.
        val activity = onBaseActivity.get() ?: return
        activity.runOnUiThread {
            OrderStatusActivity.openWithPrefs(activity, friendlyId)
        }
    }
}
