/*
 * Checkout view model that holds the cart, coupon, payment and campaign state and turns user
 * choices into dialogs, bottom sheets and flow events. Redeeming loyalty points first checks that
 * the selected coupon allows points, then checks that the payment method is valid for a discount.
 * The campaign dialog uses benefit campaigns rebuilt from the shop and prefs, and two maps of
 * shown ids keep each campaign from showing twice. After an order, it stores prefs for the order
 * status screen, emits the status event, and sends the purchase and coupon events. The lateinit
 * fields must be assigned before these helpers run, or reading them throws.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.campaigns.KmmCheckoutCampaignsDialogHelper
import gr.valdato.kmmsharedmodule.base.logic.checkout.campaignDialog.KmmCampaignDialogUtils
import gr.valdato.kmmsharedmodule.base.logic.checkout.coupons.show.KmmSelectCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.order.KmmOrderStatusParentViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignType

/**
 * Implements KmmCheckoutIntents and works through the Prefs, KmmCheckoutState and KmmCheckoutFlow
 * types it passes to the base view model.
 */
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {
    
    //region Data properties
    var boxLoyaltyPointsSelectedValueInCents: Int? = null
    var shop: KmmShop? = null
    /**
     * Sent unchanged as totalPrice in ShowOrderStatus; nothing in this code recomputes it.
     */
    var totalOrderPriceWithDiscounts: Int = 0
    var userSelectedAddress: KmmAddress? = null
    var shouldIncludeMostBeneficialCampaign: Boolean = false
    /**
     * Read by both alert checks and by the campaign update, so it must be set before any of them
     * runs.
     */
    lateinit var selectedPaymentMethod: KmmPaymentMethod
    /**
     * Either NoCoupon or HasCoupon; the helpers cast it with as? and treat NoCoupon as no coupon.
     */
    lateinit var selectedCoupon: KmmCoupon
    var availableCoupons: ArrayList<KmmCouponUIModel> = arrayListOf()
    var cartProducts: ArrayList<CartProductModel> = arrayListOf()
    var cartProductsProductModels: ArrayList<ProductModel> = arrayListOf()
    lateinit var allPromoCampaigns: ArrayList<PromoCampaignModel>
    lateinit var paymentCampaigns: ArrayList<PromoCampaignModel>

    private var boxOfferCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()
    private var productCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()
    private lateinit var firstOrderPromoCampaigns: ArrayList<PromoCampaignModel>
    /**
     * Used as a set of ids of non-payment campaigns already shown; only key presence matters, and
     * the stored value is always "".
     */
    private lateinit var campaignDialogShowedOtherCampaigns: HashMap<String, String>
    /**
     * Same role as the map above, but only for campaigns whose type is PAYMENT.
     */
    private lateinit var campaignDialogShowedPaymentCampaigns: HashMap<String, String>
    /**
     * Replaced by updateBenefitCampaigns only when shop is non-null; otherwise the previous list
     * stays.
     */
    private var benefitCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()
    
    //endregion

    //region Private Methods

    private fun showBoxLoyaltyPointsAlertIfNeeded(onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        // With NoCoupon the cast gives null and orTrue makes this true, so only a coupon whose
        // isCombinedWithPointsRedemption is false blocks points and shows the alert instead.
        if (selectedCoupon.let { it as? KmmCoupon.HasCoupon }?.coupon?.isCombinedWithPointsRedemption.orTrue()) {
            // Passing checkBoxLoyaltyPoints = true selects the card-for-points message if the
            // payment method is not valid for a discount.
            showCardPaymentOptionAlertIfNeeded(true, false, onSuccess, onFailure)
        } else {
            // Both buttons run onFailure inside executeTask, and onSuccess is never called on this
            // path.
            showDialog(
                null,
                message = getStringRes(MR.strings.points_with_coupon_redemption_alert),
                onLeftButtonClick = { executeTask { onFailure?.invoke() } },
                onRightButtonClick = { executeTask { onFailure?.invoke() } },
            )
        }
    }

    // Shows the dialog only for campaigns that have not been shown yet
    private fun showCampaignDialogIfNeeded() {
        // Rebuilt first so the filter sees the current coupon, payment method and cart.
        updateBenefitCampaigns()

        // Keeps only campaigns whose _id is absent from the map that matches their type.
        val campaignsToShow = ArrayList(benefitCampaigns.filter { campaign ->
            if (campaign.type == KmmPromoCampaignType.PAYMENT.nameText) {
                null == campaignDialogShowedPaymentCampaigns[campaign._id]
            } else {
                null == campaignDialogShowedOtherCampaigns[campaign._id]
            }
        })

        // When getContent returns null, no event is sent and nothing is marked, so these campaigns
        // can still appear on a later call.
        KmmCampaignDialogUtils.getContent(
            campaignsToShow,
            shop
        )?.let {
            sendEvent(KmmCheckoutFlow.ShowCampaignDialog(it))

            // Marking after sending means a later call filters these ids out for as long as the
            // maps live.
            for (campaign in campaignsToShow) {
                if (campaign.type == KmmPromoCampaignType.PAYMENT.nameText) {
                    campaignDialogShowedPaymentCampaigns[campaign._id] = ""
                } else {
                    campaignDialogShowedOtherCampaigns[campaign._id] = ""
                }
            }
        }
    }

    private fun showCardPaymentOptionAlertIfNeeded(
        checkBoxLoyaltyPoints: Boolean = false,
        checkCoupons: Boolean = false,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)? = null
    ) {
        // When both flags are true, the points check wins because when takes the first matching
        // branch.
        val message = when {
            checkBoxLoyaltyPoints -> {
                if (!selectedPaymentMethod.isValidForDiscount) {
                    getStringRes(MR.strings.must_select_card_for_points)
                } else {
                    null
                }
            }
            checkCoupons -> {
                if (!selectedPaymentMethod.isValidForDiscount) {
                    getStringRes(MR.strings.must_select_card_for_coupon)
                } else {
                    null
                }
            }
            else -> null
        }

        // A message exists only when the payment method is not valid for a discount. Otherwise
        // onSuccess runs right away, without executeTask.
        if (message.isNotNullOrEmpty()) {
            showDialog(
                null,
                message = message.orEmpty(),
                onLeftButtonClick = { executeTask { onFailure?.invoke() } },
                onRightButtonClick = { executeTask { onFailure?.invoke() } },
            )
        } else {
            onSuccess?.invoke()
        }
    }

    /**
     * Builds the coupon sheet and flags as selected each available coupon whose code equals the
     * current coupon's code; NoCoupon compares against null.
     */
    private fun KmmCheckoutViewModel.showCouponsBottomSheetFromAddCouponShow() =
        KmmSelectCouponUIModel(
            availableCoupons = ArrayList(availableCoupons.map {
                it.copy(
                    isSelected = it.couponModel.code == selectedCoupon.let { couponInner ->
                        when (couponInner) {
                            is KmmCoupon.NoCoupon -> null
                            is KmmCoupon.HasCoupon -> couponInner.coupon.code
                        }
                    },
                )
            }),
            shouldShowRemoveTag = (boxLoyaltyPointsSelectedValueInCents ?: 0) > 0
        ).apply {
            // Runs after the model is built: it hides the loader, then sends this model in the
            // bottom-sheet event and returns it.
            showLoader(false)
            sendEvent(KmmCheckoutFlow.SelectCouponBottomSheet(this))
        }

    private fun showOrderStatus(orderResponse: ApiOrderResponse) {
        // Releases the locked loader before moving to the order status screen.
        showLoaderWithLock(false)

        // Stored in the shared ViewModelPrefs before the event is sent, so the order status view
        // model can read it. Lists are copied into new ArrayLists, and missing prefs fall back to
        // 0 or empty.
        ViewModelPrefs.orderStatusParentPrefs = KmmOrderStatusParentViewModel.Prefs(
            liveTrackingTimeInterval = prefs?.liveTrackingTimeInterval ?: 0L,
            friendlyId = orderResponse.friendlyId.orEmpty(),
            dorvovikMobiles = prefs?.dorvovikMobiles?.let { ArrayList(it) } ?: arrayListOf(),
            smLoyaltyInfos = prefs?.smLoyaltyInfos?.let { ArrayList(it) } ?: arrayListOf(),
            bafDetails = prefs?.bafDetails,
            temporaryName = prefs?.ekeInfoModel?.name?.string,
            loyaltyPointsToRedeemRate = shop?.loyaltyPointsToRedeemRate ?: 0,
        )

        // The postal code comes from the chosen address and is empty when no address is set.
        sendEvent(
            KmmCheckoutFlow.ShowOrderStatus(
                friendlyId = orderResponse.friendlyId.orEmpty(),
                totalPrice = totalOrderPriceWithDiscounts,
                coupon = selectedCoupon,
                postalCode = userSelectedAddress?.postalCode.orEmpty(),
            )
        )

        // A null or false hasOrdered counts as a first purchase.
        if (!prefs?.hasOrdered.orFalse()) {
            sendFirstPurchaseEvent()
        }

        // Sent after every order status, whether or not a coupon was used.
        sendCouponEvent()
    }

    private fun updateBenefitCampaigns() {
        // Without a shop, benefitCampaigns is left as it was.
        shop?.let {
            // isCrmOn is fixed to true, and allPromoCampaigns is passed as both the vendor and the
            // used campaigns. Reading the lateinit lists and maps here throws if they are still
            // unset.
            benefitCampaigns = KmmCheckoutCampaignsDialogHelper.getCampaignsForDialog(
                shop = it,
                isCrmOn = true,
                userSegment = prefs?.userSegment.orEmpty(),
                hasOrderedAtTheStoreBefore = prefs?.hasOrdered.orFalse(),
                isLowProbabilityCouponEligible = prefs?.isEligibleForLowProbabilityCoupon.orFalse(),
                cardDetailsAddedByBox = (selectedPaymentMethod as? KmmPaymentMethod.CreditCard)?.card?.cardDetailsAddedByBox,
                shouldIncludeMostBeneficialCampaign = shouldIncludeMostBeneficialCampaign,
                allVendorCampaigns = allPromoCampaigns,
                allPaymentCampaigns = paymentCampaigns,
                allUsedCampaigns = allPromoCampaigns,
                validBoxOfferCampaigns = boxOfferCampaigns,
                validCustomerFirstOrderCampaigns = firstOrderPromoCampaigns,
                validProductCampaigns = productCampaigns,
                retrievedOrderCampaignsAfterPlacingOrder = prefs?.createOrderExtraCampaigns?.let { extra -> ArrayList(extra) } ?: arrayListOf(),
                cartProducts = cartProducts,
                products = cartProductsProductModels,
                drinkCampaigns = prefs?.drinkCampaigns?.let { drinks -> ArrayList(drinks) } ?: arrayListOf(),
                isLowProbabilityCoupon = ((selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.code == prefs?.lowProbabilityCoupon?.code),
                coupon = (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon,
                couponsCampaignsWithSynergyHashMap = prefs?.couponsCampaignsWithSynergyHashMap ?: hashMapOf()
            )
        }
    }
    //endregion
}
