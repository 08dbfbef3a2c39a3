/*
 * Renders the points section as a composable lambda object for a box scope. One Animatable is
 * remembered across recompositions and a launched effect drives it. Two columns sit in the same
 * spot, and each takes a graphics layer block built on that one Animatable, so both layers follow
 * the same value.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.valdato.radd.containers.RADDColumn

/*
* Points section content: the points column and the euros column in the same place, cross-fading
* into each other in a loop.
*/
class UserPointsViewUserPointsViewClosure1x6(
    private val pointsTitle: String,
    private val pointsValue: String,
    private val eurosTitle: String,
    private val eurosValue: String,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        // Starts at 1, so the points column shows first.
        val animatedFloat = remember { Animatable(1f) }
        // Keyed on Unit, so the effect starts once when the content enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit, UserPointsViewUserPointsViewClosure1x6x1(animatedFloat))
        RADDColumn(
            modifier = Modifier.graphicsLayer(UserPointsViewUserPointsViewClosure1x6x2(animatedFloat)),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { UserPointsViewUserPointsViewClosure1x6x3(pointsTitle, pointsValue)(this) }
        )
        // Drawn after the points column, so it sits above it in the box.
        RADDColumn(
            modifier = Modifier.graphicsLayer(UserPointsViewUserPointsViewClosure1x6x4(animatedFloat)),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { UserPointsViewUserPointsViewClosure1x6x5(eurosTitle, eurosValue)(this) }
        )
    }
}
