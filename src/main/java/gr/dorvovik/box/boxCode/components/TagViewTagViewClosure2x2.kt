/*
 * Animates a height value to 22 as a suspending function object taking a CoroutineScope.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Grows the height to 22 after the triangle has appeared
internal class TagViewTagViewClosure2x2(
    val height: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 250 ms delay equals the triangle fade's duration, so if both start together the
        // growth runs from 250 ms to 810 ms.
        height.animateTo(
            targetValue = 22f,
            animationSpec = tween(
                durationMillis = 560,
                delayMillis = 250
            )
        )
    }
}
