package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.utils.base.LocalSaveUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the coupon list when constructed, so later changes to the caller's variable are not saved.
 */
class KmmSplashViewModelStartTheInitializerClosure1x7x1 (
    private val coupons: List<KmmCouponModel>
): suspend (CoroutineScope) -> Unit{

    // Stores the coupons as JSON in shared prefs on the background dispatcher
    override suspend fun invoke(scope: CoroutineScope){
        // A mutable copy is passed, so the saver never receives the caller's list itself.
        LocalSaveUtils.saveDataAsList(coupons.toMutableList(), "USER_AVAILABLE_COUPONS")
    }

}
