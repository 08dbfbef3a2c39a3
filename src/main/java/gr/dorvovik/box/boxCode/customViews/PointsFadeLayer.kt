/*
 * Graphics-layer block for the euros column that sets its alpha from the shared Animatable,
 * reading it at draw time so the fade needs no recomposition.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

import kotlin.math.abs

internal class PointsFadeLayer(private val fadeAnim: Animatable<Float, AnimationVector1D>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(
        graphicsLayerScope: GraphicsLayerScope
    ) {
        // Alpha runs opposite to the animated value
        graphicsLayerScope.alpha = abs(
            fadeAnim.value - 1
        )
    }
}
