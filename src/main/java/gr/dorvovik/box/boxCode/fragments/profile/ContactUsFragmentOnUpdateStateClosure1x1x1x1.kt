/*
 * Constraint block for a child of a Compose ConstraintLayout, built with the footer's reference.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the scrollable contact content between the parent's top edge and the version footer,
 * full width, filling the height left above the footer.
 */
internal class ContactUsFragmentOnUpdateStateClosure1x1x1x1(
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // The bottom is linked to the footer's top rather than the parent's, so a taller footer
        // leaves less height for the content.
        constrainAs.bottom.linkTo(footerRef.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.Companion.matchParent
        // fillToConstraints makes the height the space between the two links, not the content's
        // own height; matchParent above gives the parent's full width.
        constrainAs.height = Dimension.Companion.fillToConstraints
    }
}
