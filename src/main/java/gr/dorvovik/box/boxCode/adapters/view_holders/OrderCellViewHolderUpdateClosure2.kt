/*
 * Renders a column with 8 dp spacing as a composable lambda, with content built from the user's
 * collected points, and renders nothing when the count is zero or negative.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding

class OrderCellViewHolderUpdateClosure2(
    private val userCollectedPoints: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The points column is only shown once the user has collected points
        if (userCollectedPoints > 0) {
            RADDColumn(
                spacing = RADDPadding(8.dp),
                content = OrderCellViewHolderUpdateClosure2x1(userCollectedPoints),
            )
        }
    }
}
