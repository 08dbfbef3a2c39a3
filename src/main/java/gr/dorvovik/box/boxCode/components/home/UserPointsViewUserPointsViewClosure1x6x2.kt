/*
 * Copies the shared value into the layer on each update, so a change only redraws the column. The
 * euros layer uses one minus it, so 0.25 here pairs with 0.75 there.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/*
* Graphics layer of the points column: its alpha follows [animatedFloat].
*/
class UserPointsViewUserPointsViewClosure1x6x2(
    private val animatedFloat: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = animatedFloat.value
    }
}
