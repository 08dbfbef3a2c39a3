// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the inbox
// messages a fetch returned.
package com.moengage.inbox.core.model

class InboxData(
    val inboxMessages: List<InboxMessage>
)
