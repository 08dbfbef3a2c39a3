/*
 * Top-level entry that lays out the coupon badge box and the points/euros box inside one fixed 120
 * by 48 dp row, passing every constructor value unchanged to UpdateUiRowContent.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDRow

internal class UpdateUiContent(
    private val couponsCount: Int,
    private val onCouponClick: () -> Unit,
    private val onGeneralClick: () -> Unit,
    private val pointsTitle: String,
    private val pointsValue: String,
    private val eurosTitle: String,
    private val eurosValue: String
) {
    @Composable
    operator fun invoke() {
        // The 120 dp width equals the 40 dp coupon box plus the 80 dp width given to the accent
        // box in UpdateUiRowContent.
        RADDRow(
            width = 120.dp,
            height = 48.dp,
            content = {
                UpdateUiRowContent(
                    couponsCount,
                    onCouponClick,
                    onGeneralClick,
                    pointsTitle,
                    pointsValue,
                    eurosTitle,
                    eurosValue
                )(this)
            }
        )
    }
}
