/*
 * Adapts a NotificationAlert to InfoMessageView. Title and message pass straight through,
 * auto-dismiss is forced off and the tap handler is onClose.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.runtime.Composable
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert

/**
 * The notification of the main view: the alert's title and message in an info message that stays
 * until the user taps it, which closes it.
 */
@Composable
fun NotificationBannerView(notificationAlert: NotificationAlert, onClose: () -> Unit) {
    InfoMessageView(
        title = notificationAlert.title,
        message = notificationAlert.message,
        isAutoDismissible = false,
        onClick = onClose
    )
}
