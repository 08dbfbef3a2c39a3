/*
 * Fills the caller's column with the euros title above its value. Both use the same title style
 * and on-accent colour, and the received scope is never used directly.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

/*
* Euros title/value column.
*/
class UserPointsViewUserPointsViewClosure1x6x5(
    private val eurosTitle: String,
    private val eurosValue: String,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The title is emitted first, so the column stacks it above the value.
        RADDText(
            text = eurosTitle,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicTextOnAccent
        )
        // The value is shown exactly as given, with no formatting applied here.
        RADDText(
            text = eurosValue,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicTextOnAccent
        )
    }
}
