/*
 * Adapts the rotation Animatable to a graphics-layer block.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class CartButtonViewCartButtonViewClosure2x2x1(
    private val animatedFloat: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Copies the current value in as degrees around the Z axis.
        graphicsLayer.rotationZ = animatedFloat.value
    }
}
