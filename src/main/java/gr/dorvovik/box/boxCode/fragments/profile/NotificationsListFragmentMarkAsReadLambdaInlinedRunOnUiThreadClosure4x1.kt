/*
 * Handles a tap on a notification on the UI thread: it marks the model as read, reports the click
 * to the MoEngage inbox, redraws the list, and then asks the fragment to reload all notifications.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Context
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel
import gr.dorvovik.box.boxCode.utils.doAfterDelay

class NotificationsListFragmentMarkAsReadLambdaInlinedRunOnUiThreadClosure4x1(
    private val context: Context,
    private val notificationModel: NotificationModel,
    private val message: InboxMessage,
    private val fragment: NotificationsListFragment
    ) : Runnable {

    override fun run() {
        // The local model is flagged as read first, so notifyDataSetChanged shows it as read
        // before the reload finishes.
        notificationModel.isUnread = false
        MoEInboxHelper.getInstance().trackMessageClicked(context, message)
        fragment.adapter?.notifyDataSetChanged()
        // After a 500 ms delay the full list is reloaded, passing true.
        doAfterDelay(500) {
            fragment.getAllNotifications(true)
        }
    }
}
