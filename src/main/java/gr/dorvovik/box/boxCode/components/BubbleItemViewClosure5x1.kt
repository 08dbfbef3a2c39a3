/*
 * Performs the placement step of a constraint layout. Within the supplied PlacementScope it asks
 * Measurer2 to lay out the measurables using the Placeable map shared with the measuring step.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class BubbleItemViewClosure5x1(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: MutableMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    // performLayout is an extension on PlacementScope declared inside Measurer2, so with(measurer)
    // is needed to call it.
    with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}
