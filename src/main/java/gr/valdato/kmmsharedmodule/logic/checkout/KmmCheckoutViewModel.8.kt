package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCheckoutCampaignsDialogHelper
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.show.KmmSelectCouponUIModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.orFalse

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    var shop: KmmShop? = null
    lateinit var selectedPaymentMethod: KmmPaymentMethod
    lateinit var availableCoupons: List<KmmCouponModel>
    lateinit var cartProducts: List<CartProductModel>
    lateinit var cartProductsProductModels: List<ProductModel>

    lateinit var allPromoCampaigns: List<PromoCampaignModel>
    lateinit var paymentCampaigns: List<PromoCampaignModel>
    private lateinit var boxOfferCampaigns: List<PromoCampaignModel>
    private lateinit var firstOrderPromoCampaigns: List<PromoCampaignModel>
    private lateinit var productCampaigns: List<PromoCampaignModel>
    private lateinit var benefitCampaigns: List<PromoCampaignModel>

    var shouldIncludeMostBeneficialCampaign = true

    lateinit var priceCalculationItems: PriceCalculationItems
    private var priceToCheckForCouponDiscount: Int = 0

    lateinit var selectedCoupon: KmmCheckoutCoupon
    var boxLoyaltyPointsSelectedValueInCents: Int? = null
    var userSelectedAddress: KmmAddress? = null

    private fun showCardPaymentOptionAlertIfNeeded(checkBoxLoyaltyPoints: Boolean = false, checkCoupons: Boolean = false, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)? = null) {
        // The loyalty-points check takes priority. When checkBoxLoyaltyPoints is true, the coupon
        // flag is ignored even if the method is invalid for discounts.
        val alertMessage = if (checkBoxLoyaltyPoints) {
            if (selectedPaymentMethod.isValidForDiscount().not()) getStringRes(MR.strings.must_select_card_for_points) else null
        } else if (checkCoupons && selectedPaymentMethod.isValidForDiscount().not()) getStringRes(MR.strings.must_select_card_for_coupon)
        else null

        // When an alert is shown, onSuccess is never called. Both confirming and cancelling the
        // dialog run onFailure.
        if (alertMessage.isNotNullOrEmpty()) {
            showDialog(
                null,
                alertMessage ?: "",
                { executeTask(KmmCheckoutViewModelShowCardPaymentOptionAlertIfNeededClosure1x1(onFailure)) },
                onCancelListener = { executeTask(KmmCheckoutViewModelShowCardPaymentOptionAlertIfNeededClosure2x1(onFailure)) },
            )
            return
        }
        onSuccess?.invoke()
    }

    fun showCouponAlertIfNeeded() {
        // Only a HasCheckoutCoupon yields popup text, and otherwise null is sent. The
        // ShowCouponAlert event is always sent, so the receiver decides what an absent message
        // means.
        val alertMessage = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.info?.checkout?.popupText

        sendEvent(KmmCheckoutFlow.ShowCouponAlert(alertMessage))
    }
    private fun showCouponsBottomSheetFromAddCoupon(model: KmmCheckoutViewModel) {
        val selectedCouponModelMasked = model.selectedCoupon.let { selectedCoupon ->
            when (selectedCoupon) {
                is KmmCheckoutCoupon.HasCheckoutCoupon -> selectedCoupon.coupon
                is KmmCheckoutCoupon.NoCheckoutCoupon -> null
            }
        }

        // Each coupon is marked checked when its maskedCode equals the selected coupon's. With
        // NoCheckoutCoupon the right side is null, so only coupons whose maskedCode is itself null
        // would match.
        val coupons = ArrayList(model.availableCoupons.map { it.copy(isChecked = it.maskedCode == selectedCouponModelMasked?.maskedCode) })
        model.showLoader(false)

        val uiModel = KmmSelectCouponUIModel(
            coupons = coupons,
            hasLoyaltyPointsSelected = (model.boxLoyaltyPointsSelectedValueInCents ?: 0) > 0,
            couponToValidate = model.priceToCheckForCouponDiscount,
        )

        model.sendEvent(KmmCheckoutFlow.SelectCouponBottomSheet(uiModel))
    }
    private fun showOrderStatus(order: ApiOrderResponse) {
        showLoaderWithLock(false)
        // The order-status prefs are written before the ShowOrderStatus event is sent, so the
        // screen handling that event can already read them. Missing prefs fall back to zero, empty
        // lists or null.
        ViewModelPrefs.orderStatusParentPrefs = KmmOrderStatusParentViewModel.Prefs(
            liveTrackingTimeInterval = getPrefs()?.liveTrackingTimeInterval ?: 0L,
            orderFriendlyId = order.friendlyId ?: "",
            dorvovikMobiles = getPrefs()?.dorvovikMobiles?.let { ArrayList(it) } ?: ArrayList(),
            smLoyaltyInfos = getPrefs()?.smLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(),
            bafDetails = getPrefs()?.bafDetails,
            generalLoadingMessage = getPrefs()?.ekeInfoModel?.name?.string,
            userFullName = getPrefs()?.userFullName,
            shopLoyaltyPointsToRedeemRate = shop?.loyaltyPointsToRedeemRate ?: 0,
        )
        // This reads priceCalculationItems and selectedCoupon, which are lateinit and throw if
        // they have not been assigned yet.
        sendEvent(KmmCheckoutFlow.ShowOrderStatus(order.friendlyId ?: "", priceCalculationItems.totalOrderPriceWithDiscounts, selectedCoupon, userSelectedAddress?.postalCode ?: ""))

        // hasOrdered is read before anything here updates it, so the first-purchase event only
        // goes out when the prefs do not yet mark the user as having ordered. A missing value
        // counts as not having ordered.
        if (getPrefs()?.hasOrdered.orFalse().not()) sendFirstPurchaseEvent()
        sendCouponEvent()
    }

    /**
     * This recomputes benefitCampaigns from the current shop, payment method, coupon and cart.
     */
    private fun updateBenefitCampaigns() {
        // Without a shop the benefit campaigns are left unchanged. Every lateinit list read below
        // must already be set, otherwise access throws.
        val shop = this.shop ?: return
        benefitCampaigns = KmmCheckoutCampaignsDialogHelper.getCampaignsForDialog(
            shop = shop,
            isUserLoggedIn = true,
            userSegment = getPrefs()?.userSegment.orEmpty(),
            hasOrdered = getPrefs()?.hasOrdered.orFalse(),
            isEligibleForLowProbabilityCoupon = getPrefs()?.isEligibleForLowProbabilityCoupon.orFalse(),
            paymentMethod = (selectedPaymentMethod as? gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.CreditCard)?.card,
            shouldIncludeMostBeneficialCampaign = shouldIncludeMostBeneficialCampaign,
            allPromoCampaigns = allPromoCampaigns,
            paymentCampaigns = paymentCampaigns,
            standardBenefitCampaigns = allPromoCampaigns,
            boxOffers = boxOfferCampaigns,
            firstOrderPromoCampaigns = firstOrderPromoCampaigns,
            productCampaigns = productCampaigns,
            createOrderExtraCampaigns = getPrefs()?.createOrderExtraCampaigns?.let { ArrayList(it) } ?: ArrayList(),
            cartProducts = cartProducts,
            productModels = cartProductsProductModels,
            drinkCampaigns = getPrefs()?.drinkCampaigns?.let { ArrayList(it) } ?: ArrayList(),
            isCoupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code == (getPrefs()?.lowProbabilityCoupon?.code),
            coupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon,
            couponsCampaignsWithSynergyHashMap = getPrefs()?.couponsCampaignsWithSynergyHashMap ?: hashMapOf(),
        )

        // The logging runs through executeTask after benefitCampaigns has been assigned, so it
        // records the new list.
        executeTask {
            FirebaseLogger.logEvent("updateBenefitCampaigns", "names" to benefitCampaigns.joinToString(",", transform = KmmCheckoutViewModelUpdateBenefitCampaignsNamesClosure1x1))
        }
    }

    private fun updateDeliveryTime() {
        executeTask {
            updateSections(arrayOf(KmmCheckoutState.Type.DELIVERY_SECTION))
        }
    }
}
