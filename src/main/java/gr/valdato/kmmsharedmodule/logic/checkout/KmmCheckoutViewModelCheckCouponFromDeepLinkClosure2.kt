/*
 * Suspend callback that hands the coupon from a successful result to the view model's coupon
 * selection, along with the optional completion callback.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult

/**
 * Selects the coupon from a successful response, then runs the completion callback.
 */
internal class KmmCheckoutViewModelCheckCouponFromDeepLinkClosure2(
    private val viewModel: KmmCheckoutViewModel,
    private val response: KmmResult<KmmCouponModel>,
    private val onComplete: (suspend () -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The cast throws unless the response is a Success; a null onComplete is simply skipped.
        viewModel.checkAndSelectTheCoupon(
            (response as KmmResult.Success).data,
            false,
            { onComplete?.invoke() }
        )
    }
}
