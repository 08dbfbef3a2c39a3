/*
 * Renders the coupon pairs as a full-width column with 24 dp top padding. Each entry draws its UI
 * model through CouponView, and a tap hands the paired domain model to fragment.onCouponClick.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.extensions.VerticalSpace
import gr.dorvovik.box.boxCode.components.CouponView
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI

class AvailableCouponsFragmentUpdateUICouponsClosure(
    private val couponsList: List<Pair<KmmCouponUI, KmmCouponModel>>,
    private val fragment: AvailableCouponsFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RADDColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            // Each coupon gets 8 above and 8 below, so adjacent coupons sit 16 apart; an empty
            // list draws only the padded column.
            couponsList.forEach {
                VerticalSpace(8)
                // The click passes the domain model, not the UI model.
                CouponView(it.first) {
                    fragment.onCouponClick(it.second)
                }
                VerticalSpace(8)
            }
        }
    }
}
