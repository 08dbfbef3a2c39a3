/*
 * Constraint block that pins an element 2 dp below its parent's top. It links both start and end
 * to the parent's edges, which centres it horizontally.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

import kotlin.Unit

internal object ShopTileDetailedShopTileDetailedClosure2x1x1 : (ConstrainScope) -> Unit {


    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(constraintScope.parent.top, 2.dp)
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.end.linkTo(constraintScope.parent.end)
    }
}
