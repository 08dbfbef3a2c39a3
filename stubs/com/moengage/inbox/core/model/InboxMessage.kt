// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): one inbox
// message: its text, actions, payload, received time (ISO-8601 UTC) and clicked state.
package com.moengage.inbox.core.model

import com.moengage.inbox.core.model.actions.Action
import org.json.JSONObject

class InboxMessage(
    val id: Long,
    val campaignId: String,
    val textContent: TextContent,
    val action: List<Action>,
    var isClicked: Boolean,
    val receivedTime: String,
    val payload: JSONObject
)
