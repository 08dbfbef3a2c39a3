/*
 * Constraint block that places an element 8 dp below a given reference. It links its start and end
 * to that reference's edges, so it is centred horizontally under the reference rather than under
 * the parent.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Unit

internal class ShopTileDetailedShopTileDetailedClosure2x1x5x1(val parent: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {


    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(parent.bottom, 8.dp)
        constraintScope.start.linkTo(parent.start)
        constraintScope.end.linkTo(parent.end)
    }
}
