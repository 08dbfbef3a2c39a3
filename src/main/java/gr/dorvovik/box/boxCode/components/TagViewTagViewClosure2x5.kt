/*
 * Animates scale to 1 as a suspending function object taking a CoroutineScope.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Scales up to full size
internal class TagViewTagViewClosure2x5(
    val scale: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Timed like the rotation, 250 ms delay then 700 ms, so both end at 950 ms when launched
        // together.
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 700,
                delayMillis = 250
            )
        )
    }
}
