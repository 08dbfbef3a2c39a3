// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the title
// and message of an inbox message.
package com.moengage.inbox.core.model

class TextContent(
    val title: String,
    val message: String
)
