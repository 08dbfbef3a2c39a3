/*
 * Validates a coupon code and adds it to the user's wallet, using settings passed in through
 * Prefs. init puts a validation function into the state, which checks typed text. addCoupon turns
 * down a code that is already in the prefs list, or one sent while a request is pending. Otherwise
 * it calls the repository inside executeTask and either emits CouponAdded or shows an error dialog
 * with a retry. onClose emits CloseBottomSheet only when the prefs ask for it.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.coupons.add

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmAddCouponViewModel(
    prefs: Prefs? = ViewModelPrefs.addCouponsBSPrefs,
    private val couponsRepository: CouponsRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<
        KmmAddCouponViewModel.Prefs,
        KmmAddCouponState,
        KmmAddCouponFlow
        >() {

    // Only this class can replace prefs; outside code and the base type can just read them.
    override var prefs: Prefs? = prefs
        private set

    // Set true when a request starts and false on success or error; while true, addCoupon shows
    // the dialog instead of sending another request.
    private var isApiCallPending = false

    override fun init() {
        initState(
            KmmAddCouponState(
                ctaValidationFunction = { text ->
                    val code = text?.trim()
                    // Only letters (Latin, Greek, accented), digits and a fixed set of symbols are accepted
                    code.isNotNullOrEmpty() && code?.matches(
                        Regex("^[A-Za-z\u0391-\u03a9\u03b1-\u03c9\\d\u0386\u0388\u0389\u038a\u038c\u038e\u038f\u03aa\u03ab\u03ac\u03ad\u03ae\u03af\u03cc\u03cd\u03ce\u03ca\u0390\u03cb\u03b0\u0160\u0152\u017d\u0161ark\u0153\u017e\u0178\u00a1\u00a6\u00a7\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff\u203a\u00a4\u00b6\u00b1\u00b9\u00ba\u00b2\u00b3\u00bc\u00bd\u00be\u00a9\u00ae\u2122+ \u00f7_\\-=!@#\$\u20ac\u00a3\u00a5%^&*()''\u0384:;\u00a8?,.\\\\/\\n\\r\u00b0\u2022\u00b7\u2013\u2026]*\$")
                    ).orFalse()
                }
            )
        )
    }

    fun addCoupon(code: String) {
        FirebaseLogger.logEvent("add_coupon_code")
        val isCouponInActiveList =
            prefs?.availableCouponsCodes?.any { it == code.trim() }
        // Both a listed code and a pending request lead to the same message dialog, whose action
        // does nothing.
        if (isCouponInActiveList.orFalse() || isApiCallPending) {
            showDialog(
                null,
                message = getStringRes(MR.strings.coupon_in_active_list),
                action = {

                }
            )
        } else {
            executeTask {
                showLoader(true)
                isApiCallPending = true
                when (
                    val result =
                        couponsRepository.addCouponToWallet(
                            code = code.trim(),
                            collectionType = prefs?.collectionType ?: 0
                        )
                ) {
                    is KmmResult.Success -> {
                        isApiCallPending = false
                        sendEvent(KmmAddCouponFlow.CouponAdded(result.data))
                    }

                    is KmmResult.Error -> {
                        showLoader(false)
                        isApiCallPending = false
                        handleError(with(result.error) {
                            setDialog(
                                onClose = {},
                                onRetry = {
                                    addCoupon(code)
                                }
                            )
                        })
                    }
                }
            }
        }
    }

    fun onClose() {
        // With null prefs no event is sent.
        if (prefs?.shouldOpenCouponsBottomSheetOnClose.orFalse()) {
            sendEvent(KmmAddCouponFlow.CloseBottomSheet)
        }
    }

    @Serializable
    data class Prefs(
        val collectionType: Int = 0,
        val shouldOpenCouponsBottomSheetOnClose: Boolean = false,
        val availableCouponsCodes: ArrayList<String> = arrayListOf()
    ) : BaseViewModelPrefs {
        /**
         * Resets the shared slot that the constructor reads by default, so a later instance built
         * with default arguments starts with null prefs.
         */
        override fun clear() {
            ViewModelPrefs.addCouponsBSPrefs = null
        }
    }
}
