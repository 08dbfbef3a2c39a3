package gr.dorvovik.box.boxCode.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Triangle for the bubble arrow: apex at the top center, base along the bottom edge
internal object BubbleItemViewBubbleItemTopViewClosure1x2 : Function3<Path, Size, LayoutDirection, Unit> {
  /**
   * Only the first point is moved to; the path is filled as a triangle: apex at top center, base
   * corners bottom right and bottom left.
   */
  override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
    path.moveTo(x = size.width / 2f, y = 0f)
    path.lineTo(x = size.width, y = size.height)
    path.lineTo(x = 0f, y = size.height)
  }
}
