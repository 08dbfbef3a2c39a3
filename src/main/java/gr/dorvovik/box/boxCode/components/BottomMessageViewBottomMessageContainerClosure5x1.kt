/*
 * Renders a lazily built column of bottom info messages from a shared mutable list, with each
 * message fading in over 700 ms. Dismissing a message first runs that message's own callback. If
 * it was the last entry, the container-level onDismiss runs next. A filtered list is then written
 * back to the state, so recomposition removes the dismissed message.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BottomMessageViewBottomMessageContainerClosure5x1(
    private val onDismiss: (() -> Unit)?,
    private val secondList: MutableState<List<MessageData>>,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        LazyColumn {
            // Keys each item by uniqueId so its animation follows the right message as others are
            // removed; LazyColumn does not accept duplicate keys.
            items(secondList.value,
                key = { it.uniqueId },
                contentType = { null }
            ) { data ->

                Column(modifier = Modifier
                    .animateItem(fadeInSpec = tween(durationMillis = 700), placementSpec = null, fadeOutSpec = null)) {

                    BottomInfoMessageView(
                        modifier = Modifier.padding(vertical = 8.dp),
                        title = data.title,
                        message = data.message,
                        intervalInMillis = data.intervalInMillis,
                        isAutoDismissible = data.isAutoDismissible,
                        onDismiss = {
                            data.onDismiss?.invoke()
                            // The last remaining message closes the whole container
                            if (secondList.value.size == 1) onDismiss?.invoke()

                            secondList.value = secondList.value.filter {
                                // Drops every entry sharing the dismissed id and assigns a new
                                // list, so the state change triggers recomposition.
                                it.uniqueId != data.uniqueId
                            }
                        },
                    )
                }
            }
        }
    }
}
