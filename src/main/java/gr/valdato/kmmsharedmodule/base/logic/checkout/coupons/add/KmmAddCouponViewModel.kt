/*
 * Drives a sheet where the user types a coupon code and adds it to their wallet. init installs a
 * state whose validator checks typed text; addCoupon rejects codes already listed in prefs, then
 * calls the repository inside executeTask and reports success as a CouponAdded flow event or
 * failure as a retryable error dialog. onClose emits CloseBottomSheet only when prefs ask for it.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.add

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmAddCouponViewModel constructor(
        prefs: Prefs? = ViewModelPrefs.addCouponsBSPrefs,
        private val couponsRepository: CouponsRepository,
        override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmAddCouponViewModel.Prefs, KmmAddCouponState, KmmAddCouponFlow>() {

    /**
     * Set to true before and false after each repository call; while true, addCoupon shows the
     * dialog and sends no new request.
     */
    private var isApiCallPending = false

    override var prefs: Prefs? = prefs

    override fun init() {
        // The validator returns false for null or blank input; otherwise the whole trimmed text
        // must consist of allowed characters, because the pattern is anchored at both ends and
        // repeats one character class.
        initState(
                KmmAddCouponState(
                        // Accepts Latin and Greek letters, digits and a fixed set of symbols
                        inputValidator = {
                            it?.trim().isNotNullOrEmpty() && it?.trim()?.matches(Regex("^[A-Za-z\u0391-\u03A9\u03B1-\u03C9\\d\u0386\u0388\u0389\u038A\u038C\u038E\u038F\u03AA\u03AB\u03AC\u03AD\u03AE\u03AF\u03CC\u03CD\u03CE\u03CA\u0390\u03CB\u03B0\u0160\u0152\u017D\u0161ark\u0153\u017E\u0178\u00A1\u00A6\u00A7\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u00D0\u00D1\u00D2\u00D3\u00D4\u00D5\u00D6\u00D7\u00D8\u00D9\u00DA\u00DB\u00DC\u00DD\u00DE\u00DF\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F0\u00F1\u00F2\u00F3\u00F4\u00F5\u00F6\u00F8\u00F9\u00FA\u00FB\u00FC\u00FD\u00FE\u00FF\u203A\u00A4\u00B6\u00B1\u00B9\u00BA\u00B2\u00B3\u00BC\u00BD\u00BE\u00A9\u00AE\u2122+ \u00F7_\\-=!@#\$\u20AC\u00A3\u00A5%^&*()''\u0384:;\u00A8?,.\\\\/\\n\\r\u00B0\u2022\u00B7\u2013\u2026]*\$")).orFalse()
                        })
        )
    }

    fun addCoupon(code: String) {
        FirebaseLogger.logEvent("add_coupon_code")
        // Codes are compared after trimming, so " ABC " matches a stored "ABC"; the comparison is
        // case-sensitive.
        if (prefs?.availableCouponsCodes?.any { it == code.trim() }.orFalse() || isApiCallPending) {
            showDialog(null, getStringRes(strings.coupon_in_active_list), {})
            return
        }

        executeTask {
            showLoader(true)
            isApiCallPending = true
            // Without prefs, the collection type sent is 0.
            when (val result = couponsRepository.addCouponToWallet(code.trim(), prefs?.collectionType ?: 0)) {
                is KmmResult.Success -> {
                    isApiCallPending = false
                    sendEvent(KmmAddCouponFlow.CouponAdded(result.data))
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    isApiCallPending = false
                    // Retry passes the original untrimmed code back through addCoupon, so the
                    // logging and the duplicate check run again.
                    handleError(result.error.setDialog({}, retryCallback = {
                        addCoupon(code)
                    }))
                }
            }
        }
    }

    fun onClose() {
        // Null prefs count as false, so no event is sent.
        if (prefs?.shouldOpenCouponsBottomSheetOnClose.orFalse()) {
            sendEvent(KmmAddCouponFlow.CloseBottomSheet)
        }
    }

    @Serializable
    data class Prefs(val collectionType: Int = 0, val shouldOpenCouponsBottomSheetOnClose: Boolean = false, val availableCouponsCodes: ArrayList<String> = arrayListOf()) : BaseViewModelPrefs {
        /**
         * Clearing drops the shared stored prefs that the constructor reads as its default.
         */
        override fun clear() {
            ViewModelPrefs.addCouponsBSPrefs = null
        }
    }
}
