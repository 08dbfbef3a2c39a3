/*
 * Overlays a points column and a euros column in one box and cross-fades between them. Both fill
 * the box and centre their content, so they sit on top of each other. One Animatable starting at 1
 * drives both: PointsBoxEffect receives it as the effect, PointsGraphicsLayer gets it for the
 * points layer, and PointsFadeLayer gives the euros column the mirrored alpha.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.valdato.radd.containers.RADDColumn

internal class PointsEurosBoxContent {
    constructor(pointsTitle: String, pointsValue: String, eurosTitle: String, eurosValue: String) {
        this.pointsTitle = pointsTitle
        this.pointsValue = pointsValue
        this.eurosTitle = eurosTitle
        this.eurosValue = eurosValue
    }

    private val pointsTitle: String
    private val pointsValue: String
    private val eurosTitle: String
    private val eurosValue: String

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // remember keeps this Animatable across recompositions, so the fade goes on from its
        // current value instead of resetting to 1.
        val fadeAnim = remember { Animatable(initialValue = 1f) }
        // Keyed on Unit, the effect launches once when this content enters composition, is not
        // relaunched on recomposition, and is cancelled when the content leaves.
        LaunchedEffect(
            key1 = Unit,
            block = PointsBoxEffect(fadeAnim)
        )
        RADDColumn(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(PointsGraphicsLayer(fadeAnim)),
            verticalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { PointsTitleValueColumn(pointsTitle, pointsValue)(this) }
        )
        // Composed second, so it draws over the points column; at the start value 1 its alpha is 0
        // and the points column shows through.
        RADDColumn(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(PointsFadeLayer(fadeAnim)),
            verticalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { EurosTitleValueColumn(eurosTitle, eurosValue)(this) }
        )
    }
}
