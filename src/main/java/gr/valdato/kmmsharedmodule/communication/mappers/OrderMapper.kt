/*
 * Converts an order API response into the stored OrderModel graph, with one overloaded toEntity
 * per response type. The order-level toEntity drives the rest: it calls the shop-response,
 * product, offer, delivery-information and sample overloads, and these in turn call the
 * status-history and delivery-status overloads. Missing values become defaults such as empty
 * strings, zero or fixed fallbacks. Product rows get ids that combine the product id, the order id
 * and the list position. No state is kept between calls, so each call builds a fresh graph.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDaasInformationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDeliveryStatusModel
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderStoreOfferResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSampleResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiStatusHistoryResponse
import gr.valdato.kmmsharedmodule.db.models.DaasInformationModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryStatusModel
import gr.valdato.kmmsharedmodule.db.models.IntegratorLoyaltySMModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderStoreOfferProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductOfferOrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderModel
import gr.valdato.kmmsharedmodule.db.models.SampleModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSampleQuestion
import gr.valdato.kmmsharedmodule.db.models.ShopOrderModel
import gr.valdato.kmmsharedmodule.db.models.StatusHistoryModel
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toTimestamp
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import kotlin.math.roundToInt

internal object OrderMapper {
    fun toEntity(apiOrder: ApiOrderResponse): OrderModel {
        val orderModel = OrderModel()
        // A missing id becomes an empty string. Product ids below are built from this value, so it
        // must be set before the products loop runs.
        orderModel._id = apiOrder.id ?: ""
        orderModel.friendlyId = apiOrder.friendlyId
        orderModel.shopName = apiOrder.shop?.name
        orderModel.shopId = apiOrder.shop?.id
        orderModel.shopImage = apiOrder.shop?.logoImage?.toKmmImageModel()
        orderModel.shopCollectionType = apiOrder.shop?.collectionType
        orderModel.shopSupermarketGroup = apiOrder.shop?.supermarketGroup
        orderModel.paymentType = apiOrder.paymentType
        orderModel.totalPrice = apiOrder.totalPrice
        // A missing discount is stored as 0, but a missing totalPrice is copied as is.
        orderModel.totalDiscountPrice = apiOrder.totalDiscountPrice ?: 0
        orderModel.updatedAt = apiOrder.updatedAt?.toLocalDateTimeSafe()?.toTimestamp()
        orderModel.createdAt = apiOrder.createdAt?.toLocalDateTimeSafe()?.toTimestamp()
        orderModel.status = apiOrder.shopResponse?.status
        // Falls back to 30 both when there is no shop response and when the response has no
        // estimate.
        orderModel.minutesEstimate = apiOrder.shopResponse?.minutesEstimate ?: 30
        // The ShopOrderModel overload accepts null, but it is only called here when a shop
        // response exists, so shopResponse is otherwise left untouched.
        apiOrder.shopResponse?.let { orderModel.shopResponse = toEntity(it) }
        apiOrder.timeSlotStart?.let { orderModel.timeslotStart = it.toTimestampInMillis() }
        apiOrder.timeSlotEnd?.let { orderModel.timeslotEnd = it.toTimestampInMillis() }
        orderModel.userLoyaltyModel = UserLoyaltyModelMapper.toEntity(apiOrder.marketPlacePoints)
        apiOrder.integratorLoyalty?.let {
            val integratorLoyaltyModel = IntegratorLoyaltySMModel()
            integratorLoyaltyModel.euroDiscountToRedeem = it.euroDiscountToRedeem
            integratorLoyaltyModel.pointsFromOrder = it.pointsFromOrder
            integratorLoyaltyModel.redeemPoints = it.redeemPoints
            integratorLoyaltyModel.loyaltyCard = it.loyaltyCard
            orderModel.integratorLoyalty = integratorLoyaltyModel
        }
        // The position feeds the product row id. For example, product "p1" at position 2 of order
        // "o9" gets the id "p1o92".
        apiOrder.products?.forEachIndexed { index, apiModel ->
            val productModel = toEntity(apiModel, orderModel._id, index)
            orderModel.products.add(productModel)
        }


        // Offers receive the order id and position too, but the offer overload ignores them.
        apiOrder.offers?.forEachIndexed { index, apiModel ->
            orderModel.offers.add(toEntity(apiModel, orderModel._id, index))
        }


        orderModel.isHidden = apiOrder.isHidden.orFalse()
        orderModel.donation = apiOrder.donation
        // An order with no shipping type is treated as a delivery order.
        orderModel.orderShippingType = apiOrder.orderShippingType ?: KmmOrderTypeEnum.DELIVERY.value



        apiOrder.daasInformation?.let { daasInformationModel ->
            orderModel.daasInformation = toEntity(daasInformationModel)
        }

        orderModel.rating = apiOrder.rating
        // A sample is stored only when the response marks it as included.
        apiOrder.sample?.let { if (it.isSampleIncluded.orFalse()) orderModel.sample = toEntity(it) }

        return orderModel
    }

    fun toEntity(apiModel: ApiSampleResponse): SampleModel {
        return SampleModel().also {
            it._id = apiModel.id.getOrEmpty()
            it.acceptanceViewText = apiModel.acceptanceViewText.getOrEmpty()
            it.startReviewText = apiModel.reviewText.getOrEmpty()
            // The score is rounded to the nearest whole number, so 3.6 becomes 4. A missing score
            // becomes 0.
            it.reviewScore = apiModel.reviewScore?.roundToInt() ?: 0
            it.loyaltyPointsToEarn = apiModel.loyaltyPointsToEarn ?: 0
            // Unlike the other texts, a missing value here becomes the string "false" rather than
            // an empty string.
            it.previousOrdersViewText = apiModel.previousOrdersViewText ?: "false"
            it.expiration = apiModel.expiration ?: 0
            it.name = apiModel.name.getOrEmpty()
            it.reviewStatus = apiModel.reviewStatus.getOrEmpty()
            // Each question is copied with its id and title, and each missing one becomes an empty
            // string.
            apiModel.questions?.forEach { question -> it.questions.add(KmmSampleQuestion(question.id.getOrEmpty(), question.title.getOrEmpty())) }
            it.terms = apiModel.terms
        }
    }

    fun toEntity(apiProduct: ApiProductResponse, orderId: String, index: Int): ProductOrderModel {
        val productOrderModel = ProductOrderModel()
        // When productId is missing, the id is just the order id plus the position, while the
        // productId field itself is stored as empty.
        productOrderModel.id = (apiProduct.productId ?: "")+ "$orderId$index"
        productOrderModel.productId = apiProduct.productId.getOrEmpty()
        productOrderModel.name = apiProduct.name.getOrEmpty()
        // A missing quantity gives 0, unlike offers, which default to 1.
        productOrderModel.quantity = apiProduct.quantity?.toInt() ?: 0

        return productOrderModel
    }

    /**
     * A null response gives a model with an empty status, a null decline key and no history.
     */
    fun toEntity(apiModel: ApiShopOrderResponse?): ShopOrderModel {
        val model = ShopOrderModel()
        model.status = apiModel?.status ?: ""
        model.reasonOrderDeclinedKey = apiModel?.reasonDeclinedKey
        apiModel?.statusHistory?.forEach {
            model.statusHistory.add(toEntity(it))
        }
        return model
    }

    fun toEntity(apiModel: ApiStatusHistoryResponse): StatusHistoryModel {
        val model = StatusHistoryModel()
        model.status = apiModel.status ?: ""
        // A missing change time is replaced with the current local time, so that entry's time is
        // when mapping happened, not when the status changed.
        model.changedAt =
            apiModel.changedAt?.toTimestampInMillis() ?: currentLocalDateTime().toTimestamp()
        return model
    }

    fun toEntity(apiOffer: ApiOrderStoreOfferResponse, orderId: String, index: Int): ProductOfferOrderModel {
        val productOfferOrder = ProductOfferOrderModel()
        // A missing offer quantity counts as one unit.
        productOfferOrder.quantity = apiOffer.quantity ?: 1
        productOfferOrder.name = apiOffer.name.getOrEmpty()
        // An offer with no products list maps with no products; orderId and index are not used for
        // the offer itself.
        apiOffer.products?.forEach { apiProduct ->
            val productModel = OrderStoreOfferProductModel().apply {
                productId = apiProduct.productId
                name = apiProduct.name
            }
            productOfferOrder.products.add(productModel)
        }
        return productOfferOrder
    }

    /**
     * Each date stays null when absent, and deliveryStatus is set only when the response has one.
     */
    fun toEntity(apiDaasInfoModel: ApiDaasInformationResponse): DaasInformationModel {
        return DaasInformationModel().apply {
            deliveryETA = apiDaasInfoModel.deliveryETA?.toLocalDateTimeSafe()?.toTimestamp()
            deliveryDateFrom = apiDaasInfoModel.deliveryDateFrom?.toLocalDateTimeSafe()?.toTimestamp()
            deliveryDateTo = apiDaasInfoModel.deliveryDateTo?.toLocalDateTimeSafe()?.toTimestamp()
            apiDaasInfoModel.deliveryStatus?.let { deliveryStatus = toEntity(it) }
        }
    }

    /**
     * A missing timestamp becomes 0L. History entries go through the status-history overload, so
     * their missing times become the current time.
     */
    fun toEntity(apiDeliveryInformationModel: ApiDeliveryStatusModel): DeliveryStatusModel {
        return DeliveryStatusModel().apply {
            status = apiDeliveryInformationModel.status.getOrEmpty()
            timestamp = apiDeliveryInformationModel.timestamp ?: 0L
            apiDeliveryInformationModel.statusHistory?.forEach {
                statusHistory.add(toEntity(it))
            }
        }
    }

}
