/*
 * Constraint block that anchors an element to a given reference. Its top uses a negative 8 dp
 * margin from the reference's top, so it can overhang that edge, and its start sits 4 dp inside
 * the reference's start.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Unit

internal class ShopTileDetailedShopTileDetailedClosure2x1x3x1(val parent: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {


    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(parent.top, (-8).dp)
        constraintScope.start.linkTo(parent.start, 4.dp)
    }
}
