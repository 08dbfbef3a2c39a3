/*
 * Wraps content in a SelectionContainer whose selection handles use the neutralScheme accent color
 * and whose selection highlight uses that same color at 40% opacity.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.valdato.radd.neutralScheme

/** Selection container whose handles and highlight use the accent color. */
@Composable
fun BoxSelectionContainerView(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val textSelectionColors: TextSelectionColors = TextSelectionColors(
        handleColor = neutralScheme.basicAccent.color,
        backgroundColor = neutralScheme.basicAccent.color.copy(alpha = 0.4f),
    )
    // The colors reach the container only through LocalTextSelectionColors, so they apply to text
    // selected inside content and leave selections elsewhere unchanged.
    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
        SelectionContainer(modifier = modifier, content = content)
    }
}
