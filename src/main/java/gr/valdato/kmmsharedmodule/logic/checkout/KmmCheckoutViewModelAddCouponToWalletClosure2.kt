/*
 * Suspending callback that takes the coupon from a successful wallet response and passes it to
 * checkAndSelectTheCoupon with true, forwarding the optional onComplete as its completion block.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult

internal class KmmCheckoutViewModelAddCouponToWalletClosure2(private val model: KmmCheckoutViewModel,
                                                             private val response: KmmResult<KmmCouponModel>,
                                                             private val onComplete: (suspend () -> Unit)?) : suspend () -> Unit {
    override suspend fun invoke() {
        // Only used once the wallet call has succeeded
        model.checkAndSelectTheCoupon((response as KmmResult.Success).data, true) { onComplete?.invoke() }
    }
}
