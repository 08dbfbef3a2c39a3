/*
 * Settles a horizontal swipe when invoked: if offsetX has moved far enough either way, it slides
 * offsetX fully off screen on that side and then calls onDismiss, otherwise it slides offsetX back
 * to 0. Both animations run in coroutines launched on scope, so invoke returns at once.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import gr.dorvovik.box.boxCode.utils.toPx
import gr.valdato.kmmsharedmodule.utils.toNegative
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class BottomMessageViewBottomInfoMessageViewClosure3x1(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val screenWidth: Float,
    private val scope: CoroutineScope,
    private val onDismiss: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // Dragged past 70% of the screen width: slide out and dismiss, otherwise snap back
        if (abs(offsetX.value) > screenWidth.toPx().toFloat() * 0.7) {
            // The sign of the offset picks the side. For example, if toPx gives 1000, then -800
            // passes the 700 limit and targets -1000, while exactly 700 fails the strict test and
            // snaps back.
            val targetValue =
                if (offsetX.value > 0f) screenWidth.toPx().toFloat()
                else screenWidth.toPx().toFloat().toNegative()
            scope.launch {
                offsetX.animateTo(
                    targetValue = targetValue,
                    animationSpec = tween(
                        durationMillis = 200,
                        easing = LinearEasing
                    )
                )
                // Runs only after animateTo returns, so onDismiss fires once the slide has
                // finished.
                onDismiss?.invoke()
            }
        } else {
            scope.launch {
                offsetX.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 150,
                        easing = LinearEasing
                    )
                )
            }
        }
    }
}
