/*
 * Checks a measured bubble's window bounds in px after layout. It mirrors the bubble through
 * shouldMirror when its bottom passes screenHeight. Otherwise it stores a dp correction in
 * xOffsetState that moves the bubble back inside a 16.toPx() horizontal margin.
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

// Mirrors the bubble when it would go past the bottom of the screen, otherwise shifts it back inside the horizontal screen margin
internal class BubbleItemViewBubbleItemTopViewClosure1x4x1(
  private val screenHeight: Int,
  private val shouldMirror: () -> Unit,
  private val screenWidth: Int,
  private val xOffsetState: MutableState<Dp>,
) : Function1<LayoutCoordinates, Unit> {
  override fun invoke(coordinates: LayoutCoordinates) {
    val width = coordinates.size.width
    val height = coordinates.size.height
    val startX = coordinates.positionInWindow().x
    val endX = width + startX
    // Only the first true branch runs, and a bubble that already fits leaves xOffsetState
    // untouched.
    when {
      // For example, y 700 plus height 150 against a screenHeight of 800 gives 850 > 800. The
      // bubble is mirrored and no horizontal correction is made that pass.
      coordinates.positionInWindow().y + height > screenHeight -> shouldMirror.invoke()
      // A start inside the margin yields a positive, rightward offset equal to the shortfall.
      startX - 16.toPx() < 0f -> {
        xOffsetState.value = abs(startX - 16.toPx()).pxToDp().dp
      }
      // For example, endX 1050 with screenWidth 1080 and a margin of 40 gives 1050 - 1040 = 10 px
      // over. That is stored as a negative dp offset.
      endX > screenWidth - 16.toPx() -> {
        val outsideOfScreen = endX - (screenWidth - 16.toPx())
        xOffsetState.value = outsideOfScreen.pxToDp().toNegative().dp
      }
    }
  }
}
