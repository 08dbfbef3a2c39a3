/*
 * Pins a composable to the bottom of its ConstraintLayout parent, spanning the full width, as a
 * stateless shared object.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// ========================================
// Constraints
// ========================================
internal object ContactUsFragmentOnUpdateStateClosure1x1x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.Companion.matchParent
        // Since only the bottom is linked, a wrapContent height makes the element grow upward from
        // the parent's bottom edge.
        constrainAs.height = Dimension.Companion.wrapContent
    }
}
