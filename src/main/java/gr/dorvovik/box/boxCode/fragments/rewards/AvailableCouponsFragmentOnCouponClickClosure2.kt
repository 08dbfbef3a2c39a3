/*
 * Reports a coupon click from the wallet through CouponHelper.sendClickEvent, tagged with the
 * coupon's synergy value.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

import kotlinx.coroutines.CoroutineScope

internal class AvailableCouponsFragmentOnCouponClickClosure2(
	private val coupon: KmmCouponModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// A null synergy is sent as an empty string.
		CouponHelper.sendClickEvent("wallet", coupon.synergy.orEmpty())
	}
}
