/*
 * Supplies a constraint block that stretches its element across the whole parent, leaving a 32 dp
 * gap at the top.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object NavigationItemNavigationItemViewClosure2x2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Fill-to-constraints sizes each axis by the span between its linked edges.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            top.linkTo(parent.top, margin = 32.dp)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
