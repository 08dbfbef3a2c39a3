/*
 * Acts as the placement lambda of a ConstraintLayout. When the placement pass runs, invoke hands
 * the stored measurables and placeable map to the measurer's performLayout inside the given
 * placement scope.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import kotlin.Unit

internal class ShopTileDetailedShopTileDetailedACNel8LambdaInlinedConstraintLayoutClosure9x2x1(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : ((Placeable.PlacementScope) -> Unit) {


    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
