/*
 * Fades a triangle's alpha to 1 as a suspending function object taking a CoroutineScope.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Fades the triangle in
internal class TagViewTagViewClosure2x1(
    val triangleAlpha: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the alpha reaches 1, about 250 ms, or until another animation on this
        // Animatable cancels it.
        triangleAlpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 250,
            )
        )
    }
}
