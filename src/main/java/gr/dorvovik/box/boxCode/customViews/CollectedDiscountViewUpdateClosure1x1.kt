/*
 * Handles vertical drags on the discount banner by moving a shared Animatable offset, which the
 * layout in CollectedDiscountViewUpdateClosure1x2 reads. During a drag the offset is snapped to
 * follow the finger. When the finger lifts, the offset animates either to the hidden position,
 * followed by onDismiss, or back to zero.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import gr.dorvovik.box.boxCode.utils.toPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.abs

internal class CollectedDiscountViewUpdateClosure1x1(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val topMargin: Int,
    private val coroutineScope: CoroutineScope,
    private val hideOffset: Int,
    private val onDismiss: (() -> Unit)?
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = scope.run {
        detectDragGestures(
            onDrag = { change, dragAmount ->
                change.consume()
                coroutineScope.launch {
                    // Only upward movement is followed
                    val newOffset = offsetY.value + dragAmount.y
                    if (newOffset <= 0) {
                        offsetY.snapTo(newOffset)
                    }
                }
            },
            onDragEnd = {
                // Past 20% of the top margin the view slides out and is dismissed, otherwise it slides back
                if (abs(offsetY.value) > (topMargin * 0.2)) {
                    // With a topMargin of 34 the threshold is 6.8, so an offset of -10 takes this
                    // branch and an offset of -5 takes the slide-back branch.
                    coroutineScope.launch {
                        offsetY.animateTo(
                            targetValue = hideOffset.toPx().toFloat(),
                            animationSpec = tween(
                                durationMillis = 250, easing = LinearEasing
                            )
                        )
                        // This runs only after animateTo returns, so the callback fires once the
                        // slide-out has finished. If the animation is cancelled, animateTo throws
                        // and the callback is skipped.
                        onDismiss?.invoke()
                    }
                } else {
                    coroutineScope.launch {
                        offsetY.animateTo(
                            targetValue = 0f, animationSpec = tween(
                                durationMillis = 250, easing = LinearEasing
                            )
                        )
                    }
                }
            }
        )
    }
}
