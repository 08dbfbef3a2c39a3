/*
 * Holds one shared composable lambda that draws a fixed-size delete-bin icon, for use inside a box
 * layout.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R

object `ComposableSingletons$CardItemKt` {
    /**
     * Draws the icon at 24 by 24 dp, tinted with the text-on-accent color.
     */
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        RADDImage(
            model = RADDImageModel(R.drawable.ic_delete_bin),
            height = 24.dp,
            width = 24.dp,
            tint = neutralScheme.basicTextOnAccent.color
        )
    }
}
