/*
 * Renders one tutorial step in Compose. All steps share a MutableIntState position. A step fades
 * to full opacity over 500 ms while position equals its index, and fades to zero otherwise. The
 * callback passed to BubbleItemView advances position; past the last step, it fades the host
 * bubble out and calls onEnd.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.valdato.radd.containers.RADDBox

import gr.dorvovik.box.boxCode.helpers.ViewExtensionsFadeOutClosure2x1
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone

internal class TutorialBubbleSetDataClosure1x1x2x1x1(
    private val index: Int,
    private val position: MutableIntState,
    private val item: TutorialBubble.BubbleData,
    private val items: List<TutorialBubble.BubbleData>,
    private val bubble: TutorialBubble,
    private val onEnd: (() -> Unit)?
): @Composable (BoxScope) -> Unit {
    @Composable
    override operator fun invoke(boxScope: BoxScope) {
        // Only the bubble of the current step is visible
        val animatedAlpha by animateFloatAsState(
            targetValue = if (position.intValue == index) 1F else 0F,
            animationSpec = tween(500)
        )
        RADDBox(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { this.alpha = animatedAlpha },
        ) {
            BubbleItemView(item) {
                // Incrementing first lets the next step's alpha target become 1 while this one
                // heads to 0.
                position.intValue += 1
                // For example, with 3 items, advancing from index 2 makes position 3, which ends
                // the tutorial.
                if (position.intValue >= items.size) {
                    bubble.binding?.root?.apply {
                        // Set to 1 so the 250 ms fade-out starts from full opacity.
                        alpha = 1f
                        animate()
                            .alpha(0f)
                            .setDuration(250)
                            .withEndAction {
                                bubble.binding?.root?.setVisibleOrGone(false)
                            }
                            .setListener(ViewExtensionsFadeOutClosure2x1(this))
                    }

                    // Called right away, not when the fade-out finishes.
                    onEnd?.invoke()
                }
            }
        }
    }
}
