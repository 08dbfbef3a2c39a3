/*
 * Pins a bubble's top edge positionY below the parent's top, with its start at positionX minus
 * half of boxSize. For example, positionX 100dp with a 40dp boxSize gives an 80dp start margin.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class BubbleItemViewBubbleItemTopViewClosure1x1x1(
  private val positionY: Dp,
  private val positionX: Dp,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(
      anchor = constrainAs.parent.top,
      margin = positionY,
    )
    // Centers the bubble horizontally on positionX
    constrainAs.start.linkTo(
      anchor = constrainAs.parent.start,
      margin = positionX - boxSize / 2,
    )
  }
}
