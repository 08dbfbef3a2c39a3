/*
 * Decides whether a chosen payment method can stand for a shop and order type, computes an order's
 * discounts and final total, builds the loyalty check-order request from the cart, and supplies
 * dialog text for Edenred unavailability. The price calculation subtracts box loyalty points,
 * smartMenu discounts, bank points and a coupon, in that order, from the cart price with bags. It
 * then rebuilds the total from that cart price minus the combined discount, plus donation, tip,
 * delivery and service fees. isPaymentMethodValid is built on checkPaymentMethod, so both give the
 * same verdict for the same inputs. No member keeps state between calls.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.helpers

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiOrderOfferItemRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiOrderProductRequest
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.dialog.KmmEdenredDialogUIModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.order.priceCalculation.KmmPriceCalculationInfoHelper
import gr.valdato.kmmsharedmodule.base.utils.getSafe
import gr.valdato.kmmsharedmodule.base.utils.toPositive
import gr.valdato.kmmsharedmodule.base.utils.enums.EdenredUnavailabilityEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import kotlin.math.abs

object CheckoutHelper {
    fun checkPaymentMethod(
        paymentMethod: KmmPaymentMethod,
        shop: KmmShop?,
        orderType: KmmOrderTypeEnum,
        isEnableCashForTakeaway: Boolean,
    ): KmmPaymentMethod {

        // Without a shop the result is Unknown whatever was chosen. Any non-cash method is
        // returned untouched. Cash is kept when isValidCashOption accepts it, given the shop's
        // acceptsCash flag, the order type and the takeaway cash switch.
        return shop?.let {
            if (paymentMethod !is KmmPaymentMethod.Cash ||
                KmmPaymentMethod.isValidCashOption(
                    paymentMethod.identifier(),
                    it.acceptsCash,
                    orderType,
                    isEnableCashForTakeaway
                )
            ) {
                paymentMethod
            } else {
                KmmPaymentMethod.Unknown
            }
        } ?: KmmPaymentMethod.Unknown
    }

    data class PriceCalculationInput(
        val totalCartPriceWithBags: Int,
        val totalCartProductsOnlyEnvFeePrice: Int,
        val boxLoyaltyPointsSelectedValueInCents: Int,
        val bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep?,
        val selectedCoupon: KmmCoupon,
        val deliveryFee: Int,
        val serviceFee: Int,
        val donationSelectedValueInCents: Int,
        val tipSelectedValueInCents: Int,
        val smLoyaltyDiscountIsSelected: Boolean,
        val smPriceDifference: Int,
        val checkOrderSM: KmmCheckOrder?,
        val isSendPersonalisedCampaignsToOrderEnabled: Boolean,
        val priceCalculationInfo: KmmConfigPriceCalculationInfo?,
    )

    data class PriceCalculation(
        val totalOrderDiscount: Int,
        val totalOrderPriceWithDiscounts: Int,
        val couponDiscount: Int,
        val priceCalculationInfo: List<KmmPriceCalculationInfo>?
    )

    fun calculatePriceOfOrder(input: PriceCalculationInput): PriceCalculation {
        val priceCalculationInfoToShow = KmmPriceCalculationInfoHelper.getPriceCalculationInfoToShow(
            pricesInput = KmmPriceCalculationInfoHelper.PricesInput(
                deliveryFee = input.deliveryFee,
                environmentalFee = input.totalCartProductsOnlyEnvFeePrice,
                serviceFee = input.serviceFee,
            ),
            orderCalculationInfo = input.priceCalculationInfo
        )
        /**
         * An empty list of info lines becomes null, so callers see either null or a non-empty
         * list, never an empty one. A non-empty list is copied into a new ArrayList.
         */
        val priceCalculationInfo = if (priceCalculationInfoToShow.isEmpty()) {
            null
        } else {
            ArrayList(priceCalculationInfoToShow)
        }

        val totalCartPriceWithBagsLocal = input.totalCartPriceWithBags

        // Sign in box - loyalty discount
        var totalOrderPriceWithDiscounts = (totalCartPriceWithBagsLocal - input.boxLoyaltyPointsSelectedValueInCents).getSafe()


        // Sign in smartMenu - loyalty discount
        if (input.smLoyaltyDiscountIsSelected) {
            // When checkOrderSM is null the smartMenu discount counts as zero, even if the
            // discount is selected.
            totalOrderPriceWithDiscounts = (totalOrderPriceWithDiscounts - (input.checkOrderSM?.priceDiscount ?: 0)).getSafe()
        }

        // Sign in smartMenu - price difference
        if (input.smPriceDifference < 0) {
            // Only a negative difference is applied. It is passed through toPositive before being
            // subtracted, and a zero or positive difference leaves the price unchanged.
            totalOrderPriceWithDiscounts = (totalOrderPriceWithDiscounts - input.smPriceDifference.toPositive()).getSafe()
        }

        // Bank Loyalty Points
        if (input.bankLoyaltyPointsSelectedValue != null)
            /**
             * The bank points' monetaryValue is subtracted from the price left after the box and
             * smartMenu steps.
             */
            totalOrderPriceWithDiscounts = (totalOrderPriceWithDiscounts - input.bankLoyaltyPointsSelectedValue.monetaryValue).getSafe()

        // Coupon
        val couponDiscount = if (input.selectedCoupon is KmmCoupon.HasCoupon) {
            // The coupon is priced against the amount already reduced by the earlier discounts.
            // Moving this step earlier would base the coupon on a larger sum.
            val couponDiscount = input.selectedCoupon.coupon.getDiscountPrice(
                totalOrderPriceWithDiscounts,
                input.isSendPersonalisedCampaignsToOrderEnabled
            )
            totalOrderPriceWithDiscounts = (totalOrderPriceWithDiscounts - couponDiscount).getSafe()
            // With no coupon selected, couponDiscount is zero and the running price is left as it
            // was.
            couponDiscount
        } else 0

        // Order discount
        val totalOrderDiscount =
            abs(totalOrderPriceWithDiscounts - totalCartPriceWithBagsLocal)


        // Total price with discounts and added values (donation, tip, delivery fee, service fee)
        totalOrderPriceWithDiscounts = totalCartPriceWithBagsLocal.minus(totalOrderDiscount).getSafe()
            .plus(input.donationSelectedValueInCents)
            .plus(input.tipSelectedValueInCents)
            .plus(input.deliveryFee)
            .plus(input.serviceFee)

        /**
         * totalOrderDiscount is the absolute gap between the discounted price and the cart price.
         * Fees, tip and donation are added only after that discount is taken from the cart price,
         * so no discount ever reduces them. Example, where getSafe alters no value: the cart is
         * 1000 and box points are 100, giving 900. A coupon of 50 brings it to 850, so the
         * discount is 150. With tip 50 and delivery 150, the total is 1000 - 150 + 50 + 150 =
         * 1050.
         */
        return PriceCalculation(
            totalOrderDiscount = totalOrderDiscount,
            totalOrderPriceWithDiscounts = totalOrderPriceWithDiscounts,
            couponDiscount = couponDiscount,
            priceCalculationInfo = priceCalculationInfo,
        )
    }

    fun getCheckOrderRequest(
        cartProducts: ArrayList<CartProductModel>,
        productsModels: ArrayList<ProductModel>,
        shop: KmmShop,
        smLoyaltyCard: KmmSMLoyaltyCard?,
        latitude: Double,
        longitude: Double,
    ): ApiCheckSMOrderRequest {
        val shopId = shop.id
        val smToken = smLoyaltyCard?.token
        val smCardId = smLoyaltyCard?.smCardId
        // Cart lines are split by whether they carry offer products. Lines with offers go to
        // getOffers and the rest go to getProducts, so each line appears in exactly one list.
        val cartProductsWithoutOffer = arrayListOf<CartProductModel>()
        val cartProductsWithOffer = arrayListOf<CartProductModel>()

        cartProducts.forEach {
            if (it.offerProducts.isNotEmpty())
                cartProductsWithOffer.add(it)
            else cartProductsWithoutOffer.add(it)
        }

        // Only the first element of the pair returned by each CreateOrderHelper call is used here.
        val products = CreateOrderHelper.getProducts(
            cartProductsWithoutOffer,
            productsModels
        ).first as ArrayList<ApiOrderProductRequest>

        val offerProducts = CreateOrderHelper.getOffers(
            cartProductsWithOffer,
            productsModels
        ).first as ArrayList<ApiOrderOfferItemRequest>

        // With a null smLoyaltyCard, the token and card id are sent as null. Latitude and
        // longitude are passed by position after the named arguments.
        return ApiCheckSMOrderRequest(
            products = products,
            offers = offerProducts,
            shopId = shopId,
            smarMenuToken = smToken,
            smartMenuShopCardId = smCardId,
            latitude,
            longitude
        )
    }

    /**
     * This is true when checkPaymentMethod returns a method with the same identifier as the one
     * given. A rejected cash choice, or any choice made with a null shop, gives false. The
     * exception is a method that is Unknown itself, since its identifier matches the Unknown
     * fallback.
     */
    fun isPaymentMethodValid(
        paymentMethod: KmmPaymentMethod,
        shop: KmmShop?,
        orderType: KmmOrderTypeEnum,
        isEnableCashForTakeaway: Boolean,
    ): Boolean =
        checkPaymentMethod(
            paymentMethod,
            shop,
            orderType,
            isEnableCashForTakeaway,
        ).identifier() == paymentMethod.identifier()

    fun prepareDataForEdenredDialog(
        status: EdenredUnavailabilityEnum,
    ): KmmEdenredDialogUIModel {

        // The two named statuses get their own title and description strings. Any other status
        // falls to the else branch for both the title and the description.
        val title = when (status) {
            EdenredUnavailabilityEnum.EdenredNotAvailable -> {
                getStringRes(MR.strings.not_available_payment_type)
            }

            EdenredUnavailabilityEnum.EdenredNotEnoughBalance -> {
                getStringRes(MR.strings.insufficient_balance)
            }

            else -> {
                ""
            }
        }

        val description = when (status) {
            EdenredUnavailabilityEnum.EdenredNotAvailable -> {
                getStringRes(MR.strings.not_available_payment_type_desc)
            }

            EdenredUnavailabilityEnum.EdenredNotEnoughBalance -> {
                getStringRes(MR.strings.not_enough_balance_desc)
            }

            else -> {
                ""
            }
        }

        return KmmEdenredDialogUIModel(
            title,
            description
        )
    }
}
