/*
 * Draws a box whose gesture handler and content share one Animatable offset, so a gesture can move
 * what the content draws. The instance is itself the composable lambda, so callers invoke it to
 * emit the view.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

import com.valdato.radd.containers.RADDBox

internal class CollectedDiscountViewUpdateClosure(
	private val topMargin: Int,
	private val hideOffset: Int,
	private val onDismiss: (() -> Unit)?,
	private val title: String,
	private val euroSymbol: String,
	private val value: String,
	private val onClick: (() -> Unit)?
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		val coroutineScope = rememberCoroutineScope()
		// The offset is remembered so that it lasts across recompositions. A fresh Animatable on
		// each pass would snap it back to 0.
		val offset = remember {
			Animatable(0f)
		}

		// Keying pointerInput on Unit means the handler is never restarted, even when the margins
		// or the callback change.
		RADDBox(
			modifier = Modifier.pointerInput(
				Unit,
				CollectedDiscountViewUpdateClosure1x1(offset, topMargin, coroutineScope, hideOffset, onDismiss)
			),
			content = { CollectedDiscountViewUpdateClosure1x2(topMargin, offset, title, euroSymbol, value, onClick)(this) }
		)
	}
}
