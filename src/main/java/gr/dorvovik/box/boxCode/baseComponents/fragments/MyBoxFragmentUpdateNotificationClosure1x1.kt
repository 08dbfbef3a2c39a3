package gr.dorvovik.box.boxCode.baseComponents.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDBox

import gr.dorvovik.box.boxCode.components.BottomMessageContainer
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert

// Shows the notification alert as a bottom message; renders nothing when there is no alert.
internal class MyBoxFragmentUpdateNotificationClosure1x1(
    private val notificationAlert: NotificationAlert?,
    private val onClose: () -> Unit,
    private val fragment: MyBoxFragment,
) {
    @Composable
    operator fun invoke() {
        // A null alert emits no content.
        if (notificationAlert == null) {
            return
        }
        // The box fills the screen and aligns its content to BottomCenter, so the message sits
        // at the bottom edge.
        RADDBox(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // A single message that does not dismiss itself is shown; closing it goes through
            // the onClose callback and the fragment instead of the message's own dismiss
            // handling.
            BottomMessageContainer(
                listOf(
                    MessageData(
                        title = notificationAlert.title,
                        message = notificationAlert.message,
                        isAutoDismissible = false,
                    ),
                ),
                24.dp,
                MyBoxFragmentUpdateNotificationClosure1x1x1x1(onClose, fragment),
            )
        }
    }
}
