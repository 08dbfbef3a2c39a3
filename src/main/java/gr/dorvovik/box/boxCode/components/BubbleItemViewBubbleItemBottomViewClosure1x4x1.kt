/*
 * Reads a measured bubble's window position in px and corrects it. It calls shouldMirror when the
 * bubble's top is above 16.toPx(). Otherwise it writes a dp offset to xOffsetState that brings the
 * bubble back inside a 16.toPx() side margin.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.dorvovik.box.boxCode.utils.toPx
import gr.valdato.kmmsharedmodule.utils.toNegative
import kotlin.math.abs

// Mirrors the bubble when it gets too close to the top, otherwise shifts it back inside the horizontal screen margin
internal class BubbleItemViewBubbleItemBottomViewClosure1x4x1(
  private val shouldMirror: () -> Unit,
  private val screenWidth: Int,
  private val xOffsetState: MutableState<Dp>,
) : Function1<LayoutCoordinates, Unit> {
  override fun invoke(coordinates: LayoutCoordinates) {
    val width = coordinates.size.width
    val startX = coordinates.positionInWindow().x
    val endX = width + startX
    // Only the first matching branch runs. A bubble that already fits leaves xOffsetState
    // unchanged.
    when {
      coordinates.positionInWindow().y < 16.toPx() -> shouldMirror.invoke()
      // For example, startX 10 with a margin of 40 gives abs(10 - 40) = 30. pxToDp turns that into
      // a positive offset to the right.
      startX - 16.toPx() < 0f -> {
        xOffsetState.value = abs(startX - 16.toPx()).pxToDp().dp
      }
      // screenWidth is compared with px positions, so it must be in px. The overflow becomes a
      // negative offset to the left.
      endX > screenWidth - 16.toPx() -> {
        val outsideOfScreen = endX - (screenWidth - 16.toPx())
        xOffsetState.value = outsideOfScreen.pxToDp().toNegative().dp
      }
    }
  }
}
