package gr.dorvovik.box.boxCode.components.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

import kotlin.math.abs

/*
* Graphics layer of the euros column: its alpha is the inverse of [animatedFloat].
*/
class UserPointsViewUserPointsViewClosure1x6x4(
    private val animatedFloat: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // For values in 0..1 this equals 1 - value, so the two columns' alphas always sum to 1.
        // For example, 0.25 gives 0.75.
        graphicsLayer.alpha = abs(animatedFloat.value - 1)
    }
}
