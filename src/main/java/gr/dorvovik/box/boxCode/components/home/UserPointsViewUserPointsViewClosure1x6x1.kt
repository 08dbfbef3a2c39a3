/*
 * Drives one shared Animatable that the points and euros layers both read, so a single coroutine
 * times the whole cross-fade. Each animateTo suspends until it finishes, so every half-cycle lasts
 * about 5300 ms, and the loop ends only when the launching coroutine is cancelled.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*
* Endless loop toggling [animatedFloat] between 0 and 1 every five seconds,
* with a 300 ms linear transition.
*/
class UserPointsViewUserPointsViewClosure1x6x1(
    private val animatedFloat: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only this opening phase fades to 0 without a fade to 1 before it.
        delay(5000L)
        animatedFloat.animateTo(
            targetValue = 0f,
            animationSpec = tween(300, easing = LinearEasing)
        )
        delay(5000)
        // From here the loop alternates between 1 and 0.
        while (true) {
            animatedFloat.animateTo(
                targetValue = 1f,
                animationSpec = tween(300, easing = LinearEasing)
            )
            delay(5000)
            animatedFloat.animateTo(
                targetValue = 0f,
                animationSpec = tween(300, easing = LinearEasing)
            )
            delay(5000)
        }
    }
}
