// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the
// notification inbox; no message arrives here, so a fetch finds none, and a click marks the message.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage

class MoEInboxHelper private constructor() {

    fun fetchAllMessages(context: Context): InboxData? = InboxData(emptyList())

    fun trackMessageClicked(context: Context, inboxMessage: InboxMessage) {
        inboxMessage.isClicked = true
    }

    fun deleteMessage(context: Context, inboxMessage: InboxMessage) {
    }

    companion object {
        private val instance = MoEInboxHelper()

        @JvmStatic
        fun getInstance(): MoEInboxHelper = instance
    }
}
