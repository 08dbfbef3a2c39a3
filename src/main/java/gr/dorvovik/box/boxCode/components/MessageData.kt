package gr.dorvovik.box.boxCode.components

import gr.valdato.kmmsharedmodule.base.randomUUID

/**
 * One message of the bottom message container. uniqueId keys the message in the list, so two
 * messages never share one; the message closes itself after intervalInMillis unless it is not
 * auto-dismissible, and onDismiss runs when it goes.
 */
data class MessageData(
    val uniqueId: String = randomUUID(),
    val title: String? = null,
    val message: String,
    val intervalInMillis: Long = 5000L,
    val isAutoDismissible: Boolean = true,
    val onDismiss: (() -> Unit)? = null,
)
