/*
 * Places an element 4 dp below the given image reference, at a fixed 28 dp height and with a width
 * spanning the parent less 4 dp on each side.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NavigationItemNavigationItemViewClosure2x4x1(private val imageView: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            height = Dimension.value(28.dp)
            width = Dimension.fillToConstraints
            top.linkTo(imageView.bottom, margin = 4.dp)
            // With both vertical edges linked and a fixed height, any spare vertical space is
            // split evenly above and below the element.
            bottom.linkTo(parent.bottom, margin = 6.dp)
            start.linkTo(parent.start, margin = 4.dp)
            end.linkTo(parent.end, margin = 4.dp)
        }
    }
}
