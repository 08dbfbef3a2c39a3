/*
 * Loads coupons from the repository and publishes them as screen state for the unavailable coupons
 * screen. init seeds the state with the full-screen loader, then getCoupons runs inside a task,
 * filters and sorts the result, maps it to UI models and clears both loaders. onSwipe reuses the
 * same loading path but shows the pull-to-refresh loader instead. Errors become a dialog whose
 * retry reloads and whose close emits a Close event.
 */
package gr.valdato.kmmsharedmodule.logic.coupons.unavailable

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.getBackgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.EmptyPrefs
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import kotlin.coroutines.CoroutineContext

class KmmUnavailableCouponsViewModel constructor(
    override val prefs: EmptyPrefs? = null,
    override var coroutineContext: CoroutineContext = getBackgroundDispatcher(),
    private val couponsRepository: CouponsRepository
): KmmBaseViewModel<EmptyPrefs,KmmUnavailableCouponsState,KmmUnavailableCouponsEvent>() {

    override fun init() {
        // The state must exist before getCoupons runs, because updateState copies the current
        // state and a null state stays null.
        initState(KmmUnavailableCouponsState(showLoader = true))
        getCoupons()


    }


    private fun getCoupons() {
        executeTask {
            val result = couponsRepository.getAvailableOrUnAvailableCoupons(false)
            when(result) {
                is KmmResult.Success -> {
                    // The same false flag goes to the helper as to the repository call. An empty
                    // list here sets notFoundText below.
                    val coupons = KmmCouponsHelper.filterAndSort((result.data as ArrayList<KmmCouponModel>).toMutableList(), false)

                    updateState { it?.copy(
                        showLoader = false,
                        showSwipeOnRefreshLoader = false,
                        coupons = coupons.map {it.convertToUIModel()},
                        notFoundText = if (coupons.isEmpty()) getStringRes(MR.strings.coupons_not_found) else null
                    ) }
                }
                else -> Unit
            }
            // On an error the loaders keep their current values. The dialog's retry calls
            // getCoupons again and repeats the whole load.
            if(result is KmmResult.Error){
                handleError(
                    result.error.setDialog(
                        onClose = {
                            sendEvent(KmmUnavailableCouponsEvent.Close)
                        },
                        onRetry = {
                            getCoupons()
                        }
                    )
                )
            }
        }
    }

    fun onSwipe(){
        // During a refresh only the swipe loader shows, and the coupon list stays until the new
        // result replaces it.
        updateState { it?.copy(showLoader = false, showSwipeOnRefreshLoader = true) }
        getCoupons()

    }

}
