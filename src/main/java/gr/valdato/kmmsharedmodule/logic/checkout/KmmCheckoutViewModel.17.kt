package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository

class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    internal var shop: KmmShop? = null

    private val shopRepository = ShopRepository()

    internal var availableCoupons: List<KmmCouponModel> = emptyList()

    override fun showAddCouponBottomSheet() {
        showAddCouponBottomSheet(true)
    }

    private fun showCouponsBottomSheetFromAddCoupon(shouldRefreshTheCoupons: Boolean) {

        // With no coupons loaded the sheet is not shown and the loader is never turned on, so this
        // return leaves no spinner running.
        if (availableCoupons.isEmpty()) {
            return
        }

        showLoader(true)

        // When a refresh is requested, the sheet opens only after the refresh callback runs.
        if (shouldRefreshTheCoupons) {
            refreshTheCouponsAndCheckTheSelectedCoupon {
                executeTask(
                    KmmCheckoutViewModelShowCouponsBottomSheetFromAddCouponClosure1x1(this@KmmCheckoutViewModel)
                )
            }
        } else {
            showCouponsBottomSheetFromAddCouponShow(model = this@KmmCheckoutViewModel)
        }
    }

    fun validateAddress(kmmAddress: KmmAddress) {
        showLoader(true)
        executeTask {

            // A null shop sends an empty id to the delivery check instead of skipping the request.
            when (val response = shopRepository.canDeliverToCoords(
                shop?.id ?: "",
                kmmAddress.latitude.toString(),
                kmmAddress.longitude.toString()
            )) {
                is KmmResult.Success -> {
                    // The loader is hidden before the result is handled, on both the success and
                    // the error branch, so the next step can open its own UI without a spinner
                    // still showing.
                    showLoader(false)
                    handleSuccessResponseOfValidateAddress(
                        response.data.payload,
                        kmmAddress
                    )
                }

                is KmmResult.Error -> {
                    showLoader(false)
                    // The error dialog is not cancelable, so the user has to act on it through the
                    // dialog's own action.
                    handleError(
                        response.error.setDialog(
                            KmmCheckoutViewModelValidateAddressClosure1x1(this@KmmCheckoutViewModel),
                            isCancelable = false
                        )
                    )
                }
            }

        }
    }

    override var prefs: Prefs = Prefs()

}
