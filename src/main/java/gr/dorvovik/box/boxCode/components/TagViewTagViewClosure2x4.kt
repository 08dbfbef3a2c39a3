/*
 * Animates rotation to 0 as a suspending function object taking a CoroutineScope.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Rotates back to 0
internal class TagViewTagViewClosure2x4(
    val rotation: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A 250 ms delay plus a 700 ms tween means that, if started with the triangle fade, the
        // rotation settles at 950 ms, after the animations that end at 810 ms.
        rotation.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 700,
                delayMillis = 250,
            )
        )
    }
}
