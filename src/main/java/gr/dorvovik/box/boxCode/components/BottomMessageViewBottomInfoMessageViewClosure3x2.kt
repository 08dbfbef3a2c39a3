/*
 * Makes a drag gesture move the message: each move event is consumed and its horizontal delta is
 * added to offsetX without animation, so the offset tracks the finger while vertical movement is
 * ignored.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomMessageViewBottomInfoMessageViewClosure3x2(
    private val scope: CoroutineScope,
    private val offsetX: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the event keeps other pointer handlers from acting on this move.
        change.consume()
        scope.launch {
            offsetX.snapTo(offsetX.value + dragAmount.x)
        }
    }
}
