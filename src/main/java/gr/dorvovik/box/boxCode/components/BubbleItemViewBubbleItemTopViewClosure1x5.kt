/*
 * Wraps a (Composer, Int) content lambda as a ColumnScope body. It calls the content, framed by
 * trace events when tracing is on, unless the changed bits and the composer's skipping state allow
 * the group to be skipped.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class BubbleItemViewBubbleItemTopViewClosure1x5(
  private val content: (Composer, Int) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
  override fun invoke(
    columnScope: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // The skip happens only when changed and 0x51 equals 16 and composer.skipping is true.
    // Anything else runs content.
    if ((changed and 0x51) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          934208366,
          changed,
          -1,
          "gr.dorvovik.box.boxCode.components.BubbleItemTopView.<anonymous>.<anonymous> (BubbleItemView.kt:259)",
        )
      }
      // content always receives 0 as its changed argument.
      content.invoke(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // When content is not invoked, skipToGroupEnd moves the composer past the group.
      composer.skipToGroupEnd()
    }
  }
}
