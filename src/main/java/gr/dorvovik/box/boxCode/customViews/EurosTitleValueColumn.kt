/*
 * Shows the euro title above the euro value as two texts in the same small title style and
 * on-accent colour; they stack in whatever column the caller composes this into, and the passed
 * column scope is not read.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

internal class EurosTitleValueColumn {
    constructor(eurosTitle: String, eurosValue: String) {
        this.eurosTitle = eurosTitle
        this.eurosValue = eurosValue
    }

    private val eurosTitle: String
    private val eurosValue: String

    /**
     * Holds no state of its own, so a fresh instance built on each recomposition draws the same
     * two texts.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        RADDText(
            text = eurosTitle,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicTextOnAccent
        )
        RADDText(
            text = eurosValue,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicTextOnAccent
        )
    }
}
