/*
 * Dismisses the message with a fade and a slide. It starts two child coroutines on scope: one
 * fades alpha to 0 over 125 ms, and the other moves offsetX right to toPx of 90% of screenWidth
 * over 250 ms and then calls onDismiss.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import gr.dorvovik.box.boxCode.utils.toPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomMessageViewBottomInfoMessageViewClosure4x1(
    private val scope: CoroutineScope,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val screenWidth: Float,
    private val onDismiss: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Start both animations in parallel
            launch {
                alpha.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = 125, easing = LinearEasing)
                )
            }
            launch {
                // The scaled width is truncated to an Int before toPx, so 411.5 * 0.9 = 370.35
                // becomes 370.
                offsetX.animateTo(
                    targetValue = (screenWidth * 0.9).toInt().toPx().toFloat(),
                    animationSpec = tween(durationMillis = 250, easing = LinearEasing)
                )
                // Placed after the 250 ms slide, which outlasts the 125 ms fade, so onDismiss
                // normally runs after both animations have ended.
                onDismiss?.invoke()
            }
        }
    }
}
