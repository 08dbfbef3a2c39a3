/*
 * Works out which payment method a checkout may keep, builds the order-check request for a shop,
 * and computes the order's discounts and final price. checkPaymentMethod falls back to Unknown
 * when there is no shop or cash is not allowed, and isPaymentMethodValid reports whether that
 * fallback happened. getCheckOrderRequest splits the cart into plain products and offers before
 * building the request. calculatePriceOfOrder first takes a base price from
 * calculateCartPriceForCouponDiscountCalculations, then applies the coupon to that base and adds
 * the fees and extras on top.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.helpers

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.order.priceCalculation.KmmPriceCalculationInfoHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.toPositive
import kotlin.math.abs

object CheckoutHelper {
  /**
   * Result of calculatePriceOfOrder; priceCalculationInfo is null rather than an empty list when
   * there is nothing to show.
   */
  data class PriceCalculation(
    val totalOrderDiscount: Int,
    val totalOrderPriceWithDiscounts: Int,
    val couponDiscount: Int,
    val priceCalculationInfo: List<KmmPriceCalculationInfo>?,
  )

  /**
   * All price inputs for one calculation, as integer amounts (several are named as cents);
   * selectedCoupon decides whether a coupon discount and activation fee apply.
   */
  data class PriceCalculationInput(
    val totalCartPriceWithBags: Int,
    val totalCartProductsOnlyEnvFeePrice: Int,
    val boxLoyaltyPointsSelectedValueInCents: Int,
    val bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep?,
    val totalOrderPriceForCheckingPointsAndCoupons: Int,
    val selectedCoupon: KmmCheckoutCoupon,
    val deliveryFee: Int,
    val serviceFee: Int,
    val donationSelectedValueInCents: Int,
    val tipSelectedValueInCents: Int,
    val weightedItemsFee: Int,
    val smLoyaltyDiscountIsSelected: Boolean,
    val smPriceDifference: Int,
    val checkOrderSM: KmmCheckOrder?,
    val priceCalculationInfo: KmmConfigPriceCalculationInfo?,
  )

  /**
   * Without a shop every method becomes Unknown; with a shop only Cash is checked, and every other
   * method is returned unchanged.
   */
  fun checkPaymentMethod(
    paymentMethod: KmmPaymentMethod,
    shop: KmmShop?,
    orderType: KmmOrderTypeEnum,
    isEnableCashForTakeaway: Boolean,
  ): KmmPaymentMethod =
    if (shop == null)
      KmmPaymentMethod.Unknown
    else {
      when (paymentMethod) {
        is KmmPaymentMethod.Cash -> {
          // Cash is kept only if isValidCashOption accepts the shop's cash support, the order type
          // and the takeaway-cash flag.
          if (!KmmPaymentMethod.isValidCashOption(
              storedPaymentMethod = paymentMethod.identifier(),
              shopSupportsCash = shop.acceptsCash,
              orderType = orderType,
              isEnableCashForTakeaway = isEnableCashForTakeaway,
            )
          ) {
            KmmPaymentMethod.Unknown
          } else {
            paymentMethod
          }
        }

        else -> paymentMethod
      }
    }

  /**
   * True when checkPaymentMethod kept the method, judged by comparing identifiers rather than
   * instances.
   */
  fun isPaymentMethodValid(
    paymentMethod: KmmPaymentMethod,
    shop: KmmShop?,
    orderType: KmmOrderTypeEnum,
    isEnableCashForTakeaway: Boolean,
  ): Boolean =
    checkPaymentMethod(
      paymentMethod = paymentMethod,
      shop = shop,
      orderType = orderType,
      isEnableCashForTakeaway = isEnableCashForTakeaway,
    ).identifier() == paymentMethod.identifier()

  /**
   * The loyalty card is optional: without it both customerToken and cardId in the request are
   * null.
   */
  fun getCheckOrderRequest(
    cartProducts: List<CartProductModel>,
    productsModels: List<ProductModel>,
    shop: KmmShop,
    smLoyaltyCard: KmmSMLoyaltyCard?,
    latitude: Double,
    longitude: Double,
  ): ApiCheckSMOrderRequest {
    val shopId = shop.id
    val card = smLoyaltyCard?.token
    val geoTagging = smLoyaltyCard?.smCardId
    val cartProductsFiltered: ArrayList<CartProductModel> = arrayListOf()
    val offersFromCart: ArrayList<CartProductModel> = arrayListOf()

    // Cart lines with offer products go to the offers list and all others to the products list, so
    // each line is sent once.
    cartProducts.forEach {
      if (it.offerProducts.isEmpty()) {
        cartProductsFiltered.add(it)
      } else {
        offersFromCart.add(it)
      }
    }

    // Only the first component of each CreateOrderHelper result is sent in the request.
    val items = CreateOrderHelper.getProducts(
      cartProducts = cartProductsFiltered,
      productsModels = productsModels,
    ).first
    val offerItems = CreateOrderHelper.getOffers(
      cartProducts = offersFromCart,
      productsModels = productsModels,
    ).first
    return ApiCheckSMOrderRequest(
      shopId = shopId,
      customerToken = card,
      cardId = geoTagging,
      latitude = latitude,
      longitude = longitude,
      products = items,
      offers = offerItems,
    )
  }

  /**
   * Starts from the order price used for points and coupons and subtracts, in turn, the box
   * loyalty points, the SM discount, a negative SM price difference and bank points, passing each
   * step through getSafe.
   */
  fun calculateCartPriceForCouponDiscountCalculations(input: PriceCalculationInput): Int {
    var cartPrice = (input.totalOrderPriceForCheckingPointsAndCoupons -
      input.boxLoyaltyPointsSelectedValueInCents).getSafe()
    // Without a checked SM order the SM discount counts as 0.
    if (input.smLoyaltyDiscountIsSelected) {
      cartPrice = (cartPrice - (input.checkOrderSM?.priceDiscount
        ?: 0)).getSafe()
    }

    // A positive difference is ignored here; only a negative one lowers the price.
    if (input.smPriceDifference < 0) {
      cartPrice = (cartPrice - input.smPriceDifference.toPositive()).getSafe()
    }

    // Bank points are deducted only when a conversion step was selected.
    input.bankLoyaltyPointsSelectedValue?.let { value ->
      cartPrice = (cartPrice - value.monetaryValue).getSafe()
    }
    return cartPrice
  }

  /**
   * The coupon is applied after points and SM discounts, so its discount is computed on the
   * already-reduced price.
   */
  fun calculatePriceOfOrder(input: PriceCalculationInput): PriceCalculation {
    val priceCalculationInfoToShow = KmmPriceCalculationInfoHelper.getPriceCalculationInfoToShow(
      prices = KmmPriceCalculationInfoHelper.PricesInput(
        deliveryFee = input.deliveryFee,
        envFee = input.totalCartProductsOnlyEnvFeePrice,
        serviceFee = input.serviceFee,
        weightedItemsFee = input.weightedItemsFee,
        couponCalculation = input.selectedCoupon
          .let { (it as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.info?.checkout?.orderPriceCalculationInfo },
      ),
      priceCalculationInfo = input.priceCalculationInfo,
    ).let {
      // An empty info list becomes null.
      if (it.isNotEmpty()) ArrayList(it) else null
    }

    // Base price before the coupon, shared with the coupon discount calculation.
    var cartPrice = calculateCartPriceForCouponDiscountCalculations(input)

    var activationFee = 0
    var couponDiscount = 0

    // Without a checkout coupon, both the activation fee and the coupon discount stay 0.
    if (input.selectedCoupon is KmmCheckoutCoupon.HasCheckoutCoupon) {
      activationFee = input.selectedCoupon.coupon.activationFee
      couponDiscount = input.selectedCoupon.coupon.getDiscountPrice(cartPrice)
      cartPrice = (cartPrice - couponDiscount).getSafe()
    }

    // Total discount is the gap between the discounted cart price and the original order price
    val totalOrderDiscount =
      abs(cartPrice - input.totalOrderPriceForCheckingPointsAndCoupons)

    // The discount comes off the cart price with bags, and then donation, tip, delivery, service,
    // activation and weighted-items fees are added back undiscounted.
    val totalOrderPriceWithDiscounts =
      (input.totalCartPriceWithBags - totalOrderDiscount).getSafe() +
        input.donationSelectedValueInCents +
        input.tipSelectedValueInCents +
        input.deliveryFee +
        input.serviceFee +
        activationFee +
        input.weightedItemsFee

    return PriceCalculation(
      totalOrderDiscount = totalOrderDiscount,
      totalOrderPriceWithDiscounts = totalOrderPriceWithDiscounts,
      couponDiscount = couponDiscount,
      priceCalculationInfo = priceCalculationInfoToShow,
    )
  }
}
