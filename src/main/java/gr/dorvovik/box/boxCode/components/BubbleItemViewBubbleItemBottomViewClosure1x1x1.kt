/*
 * Pins a bubble by its bottom edge and horizontal center inside the parent of a ConstraintLayout,
 * using dp positions given at construction.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BubbleItemViewBubbleItemBottomViewClosure1x1x1(
  private val screenHeight: Dp,
  private val positionY: Dp,
  private val positionX: Dp,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    // A bottom margin of screenHeight - positionY puts the bottom edge positionY from the top. For
    // example, 800dp - 300dp gives a 500dp margin, so the edge lands 300dp down.
    constrainAs.bottom.linkTo(
      anchor = constrainAs.parent.bottom,
      margin = screenHeight - positionY,
    )
    // Centers the bubble horizontally on positionX
    constrainAs.start.linkTo(
      anchor = constrainAs.parent.start,
      margin = positionX - boxSize / 2,
    )
  }
}
