/*
 * Draws a horizontal divider whose thickness is given in whole dp and whose default color is the
 * neutral scheme's subtle stroke color.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme

@Composable
fun BoxSeparatorView(
    modifier: Modifier = Modifier,
    height: Int = 1,
    color: Color = neutralScheme.basicStrokeSubtle.color
) {
    // The Int height becomes dp directly, so the default of 1 gives a 1.dp line.
    HorizontalDivider(
        modifier = modifier,
        thickness = height.dp,
        color = color,
    )
}
