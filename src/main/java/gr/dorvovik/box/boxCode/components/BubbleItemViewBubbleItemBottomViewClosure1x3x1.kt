/*
 * Attaches a constrained element above the arrow reference and centers it horizontally between the
 * arrow's start and end edges.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BubbleItemViewBubbleItemBottomViewClosure1x3x1(private val arrow: ConstrainedLayoutReference) :
  Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    // The negative margin overlaps the arrow by 2dp.
    constrainAs.bottom.linkTo(anchor = arrow.top, margin = (-2).dp)
    constrainAs.linkTo(arrow.start, arrow.end)
  }
}
