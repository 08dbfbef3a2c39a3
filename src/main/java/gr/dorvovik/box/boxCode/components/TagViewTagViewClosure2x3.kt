/*
 * Fades a sliding part's alpha to 1 as a suspending function object taking a CoroutineScope.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Fades the sliding part in
internal class TagViewTagViewClosure2x3(
    val slideAlpha: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same 250 ms delay and 560 ms span as the height growth, so started together the two run
        // side by side until 810 ms.
        slideAlpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 560,
                delayMillis = 250
            )
        )
    }
}
