/*
 * Emits a column held to 10 dp tall that wraps a ShadowView built with true. Callers use lambda2,
 * with lambda1 as its content, and each is stored as an object field so one instance is reused.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDColumn

import gr.dorvovik.box.boxCode.components.ShadowView

internal object ComposableSingletonsSimpleShadowViewKt {
	internal val lambda1: @Composable ColumnScope.() -> Unit = {
		ShadowView(
			true
		)
	}

	internal val lambda2: @Composable () -> Unit = {
		RADDColumn(
			modifier = Modifier.height(10.dp),
			content = lambda1
		)
	}
}
