package gr.dorvovik.box.boxCode.baseComponents.fragments

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDBox_VvEzxjI

import gr.dorvovik.box.boxCode.components.BottomMessageContainer_uFdPcIQ
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert

// Shows the notification alert as a bottom message; renders nothing when there is no alert.
internal class MyBoxFragmentUpdateNotificationClosure1x1(
    private val notificationAlert: NotificationAlert?,
    private val onClose: () -> Unit,
    private val fragment: MyBoxFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        // Bit 1 of the changed flags is the "parameters changed" marker; a value of 2 means
        // nothing changed, so a skipping composer may reuse the previous output.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -169026400,
                    i,
                    -1,
                    "gr.dorvovik.box.boxCode.baseComponents.fragments.MyBoxFragment.updateNotification.<anonymous>.<anonymous> (MyBoxFragment.kt:607)",
                )
            }
            // A null alert emits no content, but the trace section opened above must still be
            // closed before returning.
            if (notificationAlert == null) {
                if (isTraceInProgress()) traceEventEnd()
                return
            }
            // The box fills the screen and aligns its content to BottomCenter, so the message sits
            // at the bottom edge.
            RADDBox_VvEzxjI(
                Modifier.fillMaxSize(),
                null,
                null,
                null,
                null,
                null,
                Alignment.BottomCenter,
                null,
                null,
                false,
                rememberComposableLambda(
                    -1595849777,
                    true,
                    { boxScope: BoxScope, contentComposer: Composer, changed: Int ->
                        if ((changed and 0x51) == 16 && contentComposer.skipping) {
                            contentComposer.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -1595849777,
                                    changed,
                                    -1,
                                    "gr.dorvovik.box.boxCode.baseComponents.fragments.MyBoxFragment.updateNotification.<anonymous>.<anonymous>.<anonymous> (MyBoxFragment.kt:612)",
                                )
                            }
                            // A single non-dismissible message is shown; closing it goes through
                            // the onClose callback and the fragment instead of the message's own
                            // dismiss handling.
                            BottomMessageContainer_uFdPcIQ(
                                listOf(
                                    MessageData(
                                        messageData = notificationAlert.title,
                                        message = notificationAlert.message,
                                        isDismissible = false,
                                    ),
                                ),
                                24.dp,
                                MyBoxFragmentUpdateNotificationClosure1x1x1x1(onClose, fragment),
                                contentComposer,
                                48,
                                0,
                            )
                            if (isTraceInProgress()) traceEventEnd()
                        }
                    },
                    composer,
                    54,
                ),
                composer,
                1572870,
                6,
                958,
            )
            // This closes the trace section opened for this group; it runs only when tracing is in
            // progress, matching the start above.
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
