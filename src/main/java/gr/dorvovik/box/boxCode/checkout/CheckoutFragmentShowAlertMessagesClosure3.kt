/*
 * Composable that overlays the given messages in a full-size box aligned to the bottom centre.
 * When the list is empty, it draws nothing.
 */
package gr.dorvovik.box.boxCode.checkout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDBox

import gr.dorvovik.box.boxCode.components.BottomMessageContainer
import gr.dorvovik.box.boxCode.components.MessageData


internal class CheckoutFragmentShowAlertMessagesClosure3(private val list: List<MessageData>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty list emits no box at all, so nothing is laid over the screen.
        if (list.isNotEmpty()) {
            RADDBox(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // All messages go into a single container, raised 94 dp above the box's bottom
                // edge.
                BottomMessageContainer(data = list, bottomMargin = 94.dp)
            }
        }
    }
}
