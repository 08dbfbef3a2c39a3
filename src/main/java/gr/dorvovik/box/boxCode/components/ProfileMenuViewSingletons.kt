/*
 * Holds one shared composable lambda for use in a row that draws a right-arrow menu icon.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R

object `ComposableSingletons$ProfileMenuViewKt` {
    /**
     * The icon is 24 by 24 dp and tinted with the basic text color. ContentScale.Inside can shrink
     * the image to fit but never enlarges it.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        RADDImage(
            model = RADDImageModel(R.drawable.ic_arrow_right_menu),
            width = 24.dp,
            height = 24.dp,
            tint = neutralScheme.basicText.color,
            contentScale = ContentScale.Inside
        )
    }
}
