/*
 * Shows the points title above the points value in the small title style and on-accent colour,
 * inside the column that the caller provides.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

internal class PointsTitleValueColumn {
    constructor(pointsTitle: String, pointsValue: String) {
        this.pointsTitle = pointsTitle
        this.pointsValue = pointsValue
    }

    private val pointsTitle: String
    private val pointsValue: String

    /**
     * Called as PointsTitleValueColumn(title, value)(this) from the column's content lambda, so
     * building and drawing happen in one step.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        RADDText(
            text = pointsTitle,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicTextOnAccent
        )
        RADDText(
            text = pointsValue,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicTextOnAccent
        )
    }
}
