/*
 * Caches MoEngage inbox messages in memory. getInbox either returns a copy of the cache or, when
 * forced, refetches, keeps the messages whose payload marks them for saving, sorts them newest
 * first and replaces the cache. getUnreadCount counts unread entries in that cache, and reset
 * replaces the shared instance and with it the cache.
 */
package gr.dorvovik.box.boxCode.helpers

import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.MOInboxModel
import gr.dorvovik.box.boxCode.moEngage.dateReceived
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.utils.orFalse
import org.json.JSONObject

class NotificationsManager {

    companion object {
        var sharedInstance: NotificationsManager = NotificationsManager()
        fun reset() {
            sharedInstance = NotificationsManager()
        }
    }

    private var inbox: ArrayList<MOInboxModel> = arrayListOf()

    private fun shouldSave(payload: JSONObject): Boolean {
        return try {
            // A message qualifies through a non-empty promoId or promoSlug, or a true shouldSave
            // flag. Any exception while reading the payload counts as not saving it.
            payload.optString("promoId").isNotNullOrEmpty()
                || payload.optString("promoSlug").isNotNullOrEmpty()
                || payload.optBoolean("shouldSave").orFalse()
        } catch (_: Exception) {
            false
        }
    }


    fun getInbox(
        forceUpdate: Boolean = false,
        completionBlock: (ArrayList<MOInboxModel>) -> Unit
    ) {
        if (!forceUpdate) {
            completionBlock(inbox.toArrayList())
        } else {
            // If the fetch result or its message list is null, the callback is never called and
            // the cache is left unchanged.
            MoEInboxHelper.getInstance().fetchAllMessages(DSQApplication.getContext())
                ?.inboxMessages
                ?.let {
                    if (it.isEmpty()) {
                        inbox = arrayListOf()
                        completionBlock(arrayListOf())
                        return
                    }
                    val all: ArrayList<InboxMessage> = it.filter { msg ->
                        shouldSave(msg.payload)
                    }.toArrayList()
                    if (all.size > 1) {
                        all.sortByDescending { msg -> msg.dateReceived.millis }
                    }
                    inbox = all.map {
                        MOInboxModel(it)
                    }.toArrayList()
                    // Unlike the non-forced path, the callback receives the cache list itself, not
                    // a copy.
                    completionBlock(inbox)
                }
        }
    }

    fun getUnreadCount(): Int {
        return inbox.count { !it.isRead }
    }

}
