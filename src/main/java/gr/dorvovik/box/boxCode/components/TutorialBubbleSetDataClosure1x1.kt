/*
 * Composable function object that layers one full-size box per tutorial step and hands each box
 * the shared step index.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valdato.radd.containers.RADDBox

/**
 * The tutorial's compose content: every step's bubble stacked in one box; the shared position says
 * which one shows, and each bubble's tap moves it on.
 */
internal class TutorialBubbleSetDataClosure1x1(
    private val items: List<TutorialBubble.BubbleData>,
    private val bubble: TutorialBubble,
    private val onEnd: (() -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Starts at step 0. remember keeps the index across recompositions, and the same state
        // object goes to every step, so one change updates them all.
        val position = remember { mutableIntStateOf(0) }
        RADDBox(modifier = Modifier.fillMaxSize()) {
            // Each step's box passes its index, the shared position, its item, the full list, the
            // bubble and onEnd to the per-step closure.
            items.forEachIndexed { index, item ->
                RADDBox(
                    modifier = Modifier.fillMaxSize(),
                    content = { TutorialBubbleSetDataClosure1x1x2x1x1(index, position, item, items, bubble, onEnd)(this) }
                )
            }
        }
    }
}
