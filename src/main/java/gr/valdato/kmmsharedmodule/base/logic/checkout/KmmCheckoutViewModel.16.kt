/*
 * Keeps a shop's checkout selections (the bank loyalty conversion step, the SM loyalty discount
 * flag and the coupon list) and implements the checkout intents that change them. Each loyalty
 * toggle changes a selection, logs the action and shows the loader until updateLoyaltySection's
 * callback hides it. Address validation asks ShopRepository, inside executeTask, whether the shop
 * delivers to the address coordinates, then sends the outcome to a success handler or an error
 * dialog. The coupon sheet path runs only when coupons exist, optionally refreshing them first.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import org.koin.core.component.get

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {
    /**
     * Only this class can assign it; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var prefs: Prefs
        private set

    var shop: KmmShop? = null
    var checkOrderSM: KmmCheckOrder? = null
    private val shopRepository: ShopRepository = get()

    /**
     * A null value means no bank step is selected, and toggleBankLoyalty uses this to choose
     * between disabling and opening the selection.
     */
    var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    var smLoyaltyDiscountIsSelected: Boolean = false

    var availableCoupons: ArrayList<KmmCouponUIModel> = arrayListOf()

    override fun toggleBankLoyalty() {
        when {
            // A selected step is cleared here, while enabling is left to onBankLoyaltyViewClicked.
            bankLoyaltyPointsSelectedValue != null -> {
                showLoader(true)
                FirebaseLogger.logEvent("click_claim_loyalty_bank", "action" to "Disable")
                bankLoyaltyPointsSelectedValue = null
                updateLoyaltySection {
                    showLoader(false)
                }
            }
            else -> { onBankLoyaltyViewClicked() }
        }
    }

    override fun toggleSMLoyaltyPoints() {
        // Loyalty points cannot be used while there are pending orders
        if (checkOrderSM?.hasPendingOrders.orFalse()) {
            showDialog(title = getStringRes(MR.strings.pending_order), message = getStringRes(MR.strings.pending_order_description), onPositiveButtonClicked = KmmCheckoutViewModelToggleSMLoyaltyPointsClosure)
            return
        }
        // Leaves the selection unchanged, with no loader or log, unless the order reports a
        // loyalty discount.
        if (!checkOrderSM?.hasLoyaltyDiscount.orFalse()) {
            return
        }
        showLoader(true)
        // The flag is flipped before logging, so the event records the new state.
        smLoyaltyDiscountIsSelected = !smLoyaltyDiscountIsSelected
        FirebaseLogger.logEvent("click_sm_point_checkout",
            "action" to if (smLoyaltyDiscountIsSelected) "Enable" else "Disable")
        updateLoyaltySection {
            showLoader(false)
        }
    }

    fun validateAddress(kmmAddress: KmmAddress) {
        showLoader(true)
        executeTask {
            // Coordinates are sent to the repository as strings.
            val result = shopRepository.canDeliverToCoords(shop?.id ?: "", kmmAddress.latitude.toString(), kmmAddress.longitude.toString())
            when (result) {
                is KmmResult.Success -> {
                    showLoader(false)
                    handleSuccessResponseOfValidateAddress(result.data.payload, kmmAddress)
                }
                is KmmResult.Error -> {

                    // The loader is hidden before the error dialog appears, and that dialog cannot
                    // be cancelled.
                    showLoader(false)

                    handleError(result.error.setDialog(onPositiveButtonClicked = KmmCheckoutViewModelValidateAddressClosure1x1(this@KmmCheckoutViewModel), isCancelable = false))
                }
            }
        }
    }
    private fun showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons: Boolean) {
        // Returns before the loader is shown, so an empty list never leaves it visible.
        if (availableCoupons.isEmpty()) return
        showLoader(true)
        if (shouldRefreshTheCoupons) {
            // After the refresh completes, the bottom-sheet closure runs through executeTask.
            refreshTheCouponsAndCheckTheSelectedCoupon{
                executeTask(KmmCheckoutViewModelShowCouponsBottomSheetFromAddCouponClosure1x1(this@KmmCheckoutViewModel))
            }
        } else {
            showCouponsBottomSheetFromAddCouponShow(this)
        }
    }

    override fun showAddCouponBottomSheet() {
        // Passes true to the Boolean overload.
        showAddCouponBottomSheet(true)
    }
}
