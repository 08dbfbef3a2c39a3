/*
 * Runs on the UI thread once notifications have loaded: it stops the pull-to-refresh spinner,
 * stores the raw inbox messages on the fragment, turns them into notification models for display,
 * and posts a NotificationEvent on the default EventBus when a forced update was asked for.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Context
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.MOInboxModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel
import gr.dorvovik.box.boxCode.events.NotificationEvent
import org.greenrobot.eventbus.EventBus

class NotificationsListFragmentGetAllNotificationsInvokeInlinedRunOnUiThreadClosure1x1(
    private val context: Context,
    private val fragment: NotificationsListFragment,
    private val messages: ArrayList<MOInboxModel>,
    private val forceUpdate: Boolean
    ) : Runnable {

    override fun run() {
        fragment.binding?.swipeLayout?.isRefreshing = false
        fragment.inbox = messages
        // Null messages and messages without an id are dropped before conversion. For example,
        // three messages where one is null and one has a null id yield a single NotificationModel
        // for updateData.
        fragment.inbox.mapNotNull {
            it?.let {
                if (it.id != null) {
                    NotificationModel(it)
                } else {
                    null
                }
            }
        }.filter {
            it.id != null
        }.let {
            fragment.updateData(results = it)
        }
        // Without a forced update, no NotificationEvent is posted.
        if(forceUpdate) {
            EventBus.getDefault().post(NotificationEvent())
        }
    }
}
