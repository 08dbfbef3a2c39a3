/*
 * Draws the collected-points card inside a Box. The card is pushed below the status bar by
 * topMargin and shifted vertically by the shared offsetY that the drag handler in
 * CollectedDiscountViewUpdateClosure1x1 animates.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDColumn

import gr.dorvovik.box.boxCode.components.CollectedPointsView

import kotlin.math.roundToInt

internal class CollectedDiscountViewUpdateClosure1x2(
    private val topMargin: Int,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val title: String,
    private val euroSymbol: String,
    private val value: String,
    private val onClick: (() -> Unit)?
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The offset lambda reads offsetY during placement, so each animation frame moves the
        // column without recomposing it; roundToInt turns -10.6 px into -11. Both paddings come
        // before the offset, so the padded column moves as one.
        RADDColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = topMargin.dp)
                .offset { IntOffset(0, offsetY.value.roundToInt()) },
            content = {
                CollectedPointsView(
                    title = title,
                    euroSymbol = euroSymbol,
                    value = value,
                    onClick = onClick
                )
            }
        )
    }
}
