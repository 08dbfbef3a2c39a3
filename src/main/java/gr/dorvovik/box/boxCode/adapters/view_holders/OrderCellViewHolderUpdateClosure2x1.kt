/*
 * A Composable lambda object that holds a collected-points count and, when invoked in a column,
 * shows it in a PointView formatted with formatWithDot.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import gr.dorvovik.box.boxCode.components.PointView
import gr.valdato.kmmsharedmodule.utils.formatWithDot

internal class OrderCellViewHolderUpdateClosure2x1(
    private val userCollectedPoints: Int
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        PointView(pointsText = formatWithDot(userCollectedPoints))
    }
}
