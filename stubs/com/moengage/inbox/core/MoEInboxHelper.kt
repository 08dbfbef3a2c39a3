// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the
// notification inbox. A fetch reads the messages the marketing service holds for this device from the
// backend the app is pointed at (system property box.baseUrl, "moengage/inbox"); with none set, or when
// it cannot be reached, the inbox is empty. Clicked and deleted messages are remembered on the device.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.TextContent
import com.moengage.inbox.core.model.actions.Action
import com.moengage.inbox.core.model.actions.NavigationAction
import com.moengage.inbox.core.model.enums.NavigationType
import java.net.URL
import org.json.JSONObject

class MoEInboxHelper private constructor() {

    private val clicked = HashSet<Long>()
    private val deleted = HashSet<Long>()

    fun fetchAllMessages(context: Context): InboxData? {
        val baseUrl = System.getProperty("box.baseUrl") ?: return InboxData(emptyList())
        val messages = try {
            JSONObject(URL(baseUrl + "moengage/inbox").readText()).getJSONArray("messages")
        } catch (e: Exception) {
            return InboxData(emptyList())
        }
        val inbox = ArrayList<InboxMessage>()
        for (index in 0 until messages.length()) {
            val message = messages.getJSONObject(index)
            val id = message.getLong("id")
            if (id in deleted) continue
            val actions = ArrayList<Action>()
            message.optString("deepLink").takeIf { it.isNotEmpty() }?.let { actions.add(NavigationAction(NavigationType.DEEP_LINK, it)) }
            inbox.add(
                InboxMessage(
                    id, message.getString("campaignId"),
                    TextContent(message.getString("title"), message.getString("message")),
                    actions, id in clicked, message.getString("receivedTime"), message.optJSONObject("payload") ?: JSONObject()
                )
            )
        }
        return InboxData(inbox)
    }

    fun trackMessageClicked(context: Context, inboxMessage: InboxMessage) {
        inboxMessage.isClicked = true
        clicked.add(inboxMessage.id)
    }

    fun deleteMessage(context: Context, inboxMessage: InboxMessage) {
        deleted.add(inboxMessage.id)
    }

    companion object {
        private val instance = MoEInboxHelper()

        @JvmStatic
        fun getInstance(): MoEInboxHelper = instance
    }
}
