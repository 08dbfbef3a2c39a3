/*
 * Draws the body of an info message inside a column: an optional bold title above the
 * regular-weight message, both in the neutral basic text color.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

internal class BottomMessageViewInfoMessageViewClosure3x2(
    private val title: String?,
    private val message: String,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // A null title skips the heading entirely, leaving only the message text.
        title?.let {
            RADDText(
                text = it,
                style = RADDTextStyles.bodyMBold,
                color = neutralScheme.basicText
            )
        }
        RADDText(
            text = message,
            style = RADDTextStyles.bodyMRegular,
            color = neutralScheme.basicText
        )
    }
}
