/*
 * Adapts a (Composer, Int) content lambda into a ColumnScope body. It runs the content between
 * trace events when tracing is active, or skips the whole group when Compose allows it.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class BubbleItemViewBubbleItemBottomViewClosure1x5(
  private val content: (Composer, Int) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
  override fun invoke(
    columnScope: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // The body is skipped only when changed masked with 0x51 equals 16 and the composer is
    // skipping. Every other combination re-runs content.
    if ((changed and 0x51) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -657596296,
          changed,
          -1,
          "gr.dorvovik.box.boxCode.components.BubbleItemBottomView.<anonymous>.<anonymous> (BubbleItemView.kt:184)",
        )
      }
      // Passes 0 as content's changed argument rather than forwarding changed.
      content.invoke(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping to the group end keeps the composer's position in step when content is not
      // called.
      composer.skipToGroupEnd()
    }
  }
}
