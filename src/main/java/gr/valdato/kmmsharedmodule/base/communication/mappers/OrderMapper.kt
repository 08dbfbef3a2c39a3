/*
 * Converts API order responses into database models. The order overload builds an OrderModel and
 * passes nested data to the other toEntity overloads here: shop response with status history,
 * products, offers, sample and delivery information. It also calls UserLoyaltyModelMapper,
 * CuisineMapper and ProductSelectionMapper. Product and offer ids are built from the source id,
 * the order's _id and a list index, so _id is set before any list is mapped. Many missing numbers,
 * flags and strings are replaced with fixed defaults, while other fields are copied as received,
 * nulls included.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDaasInformationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDeliveryStatusModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderStoreOfferResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiProductResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSampleResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiShopOrderResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiStatusHistoryResponse
import gr.valdato.kmmsharedmodule.base.db.models.DaasInformationModel
import gr.valdato.kmmsharedmodule.base.db.models.DeliveryStatusModel
import gr.valdato.kmmsharedmodule.base.db.models.IntegratorLoyaltySMModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderStoreOfferProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOfferOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.SampleModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.StatusHistoryModel
import gr.valdato.kmmsharedmodule.base.db.models.UserOrderModel
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.base.utils.orEmpty
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.toTimestamp
import gr.valdato.kmmsharedmodule.base.utils.toTimestampInMillis
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmLoyaltyCollectionStatusEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import kotlin.math.roundToInt

/**
 * Holds no state; Kotlin picks among the toEntity overloads by the static type of the argument.
 */
object OrderMapper {
    fun toEntity(apiOrder: ApiOrderResponse): OrderModel {
        val order = OrderModel()
        // Assigned first because every product and offer id built further down embeds order._id.
        order._id = apiOrder.id.orEmpty()
        order.friendlyId = apiOrder.friendlyId
        order.shopName = apiOrder.shop?.name
        order.shopId = apiOrder.shop?.id
        order.shopImage = apiOrder.shop?.logoImage?.toKmmImageModel()
        order.shopCollectionType = apiOrder.shop?.collectionType
        order.shopSupermarketGroup = apiOrder.shop?.supermarketGroup
        order.paymentType = apiOrder.paymentType
        order.totalPrice = apiOrder.totalPrice
        // Only the discount gets a default of 0; totalPrice is copied as received, null included.
        order.totalDiscountPrice = apiOrder.totalDiscountPrice ?: 0
        // The string is parsed with toLocalDateTimeSafe and then converted; if the source or the
        // parse result is null, the field becomes null.
        order.updatedAt = apiOrder.updatedAt?.toLocalDateTimeSafe()?.toTimestamp()
        order.createdAt = apiOrder.createdAt?.toLocalDateTimeSafe()?.toTimestamp()
        order.status = apiOrder.shopResponse?.status
        // 30 is used whenever the shop response or its estimate is missing.
        order.minutesEstimate = apiOrder.shopResponse?.minutesEstimate ?: 30
        // status above reads the same shop response directly, and the full nested model is stored
        // only when the response exists.
        apiOrder.shopResponse?.let {
            order.shopResponse = toEntity(it)
        }
        // Timeslots are assigned only when present, so a missing one keeps whatever value
        // OrderModel starts with.
        apiOrder.timeSlotStart?.let { order.timeslotStart = it.toTimestampInMillis() }
        apiOrder.timeSlotEnd?.let { order.timeslotEnd = it.toTimestampInMillis() }
        order.redeemPoints = apiOrder.redeemPoints ?: false
        order.loyaltyRedemptionStatus =
            apiOrder.loyaltyRedemptionStatus
                ?: "NONE"
        // marketPlacePoints is passed even when null; what comes back depends on
        // UserLoyaltyModelMapper.
        order.userLoyaltyModel = UserLoyaltyModelMapper.toEntity(apiOrder.marketPlacePoints)
        order.myoBoxakiRedeem = apiOrder.myoBoxakiRedeem
        order.myoBoxakiEuroDiscountToRedeem = apiOrder.myoBoxakiEuroDiscountToRedeem
        order.loyaltyCollectionStatus =
            apiOrder.loyaltyCollectionStatus ?: KmmLoyaltyCollectionStatusEnum.UNKNOWN.nameText
        // Loyalty fields are copied one by one into a new IntegratorLoyaltySMModel only when the
        // block exists; otherwise the field is left untouched.
        if (apiOrder.integratorLoyalty != null) {
            val integratorLSM = IntegratorLoyaltySMModel()
            integratorLSM.euroDiscountToRedeem = apiOrder.integratorLoyalty.euroDiscountToRedeem
            integratorLSM.pointsFromOrder = apiOrder.integratorLoyalty.pointsFromOrder
            integratorLSM.redeemPoints = apiOrder.integratorLoyalty.redeemPoints
            integratorLSM.loyaltyCard = apiOrder.integratorLoyalty.loyaltyCard
            order.integratorLoyalty = integratorLSM
        }

        // A sample is stored only when isSampleIncluded is true; a null flag counts as false.
        apiOrder.sample?.let { if (it.isSampleIncluded.orFalse()) order.sample = toEntity(it) }
        // The index keeps ids unique when one product appears twice: productId "p1" in order "o9"
        // at indexes 0 and 2 gives "p10o90"... more exactly "p1o90" and "p1o92".
        apiOrder.products?.forEachIndexed { index, apiProduct ->
            order.products.add(toEntity(apiProduct, order._id, index))
        }
        apiOrder.offers?.forEachIndexed { index, apiOffer ->
            order.offers.add(toEntity(apiOffer, order._id, index))
        }
        order.tip = apiOrder.tip
        order.hidden = apiOrder.isHidden.orFalse()
        order.donation = apiOrder.donation
        // A missing shipping type falls back to the DELIVERY enum value.
        order.orderShippingType = apiOrder.orderShippingType ?: KmmOrderTypeEnum.DELIVERY.value
        apiOrder.daasInformation?.let {
            order.daasInformation = toEntity(it)
        }
        order.deliveryFeeReceipt = apiOrder.deliveryFeeReceipt
        // A UserOrderModel is always created, even when apiOrder.user is null, with hasOrdered
        // false in that case.
        order.user = UserOrderModel().apply {
            hasOrdered = apiOrder.user?.hasOrdered.orFalse()
            clientVersion = apiOrder.user?.clientVersion.orEmpty
        }
        order.rating = apiOrder.rating
        return order
    }

    /**
     * The id is productId, orderId and index joined with no separator, for example "abc" + "o1" +
     * 3 = "abco13".
     */
    fun toEntity(apiProduct: ApiProductResponse, orderId: String, index: Int): ProductOrderModel =
        ProductOrderModel().also { model ->
            model.id = "${apiProduct.productId.orEmpty()}$orderId$index"
            model.productId = apiProduct.productId.orEmpty
            model.name = apiProduct.name.orEmpty
            model.infoEl = apiProduct.infoEl
            model.collectionType = apiProduct.collectionType ?: 0
            model.quantity = apiProduct.quantity?.toInt() ?: 0
            model.image = apiProduct.imageName
            model.imageLarge = apiProduct.largeImageName
            model.enabled = apiProduct.enabled
            model.available = apiProduct.available ?: false
            // updatedAt and price are assigned only when present, so a missing value keeps the
            // model's default.
            if (apiProduct.updatedAt != null) {
                model.updatedAt = apiProduct.updatedAt!!
            }
            if (apiProduct.price != null) {
                model.price = apiProduct.price ?: 0F
            }
            if (apiProduct.category != null) {
                model.category = CuisineMapper.toEntity(apiProduct.category!!)
            }
            apiProduct.selections?.forEach {
                // Plain products pass a null offer id, unlike offer products further down, which
                // pass their offer's id.
                val orderSelection = ProductSelectionMapper.toOrderEntity(it!!, null)
                model.selections.add(orderSelection)
            }
            // Re-apply checked choices and make the selections they exclude unavailable
            model.selections.forEach { productOrderSelectionModel ->
                productOrderSelectionModel.choices.filter { productOrderChoiceModel ->
                    productOrderChoiceModel.isChecked
                }.forEach { productOrderChoiceModel ->
                    productOrderChoiceModel.isChecked = true
                    // Runs only after every selection has been added, so a choice can disable a
                    // selection that comes later in the list. For each available checked choice,
                    // every selection whose title equals one of its disableSelections entries has
                    // all its choices marked unavailable. Example: a checked choice with
                    // disableSelections ["Sauce"] disables every choice under each "Sauce"
                    // selection.
                    if (productOrderChoiceModel.isProductOrderChoiceModelAvailable) {
                        productOrderChoiceModel.disableSelections.forEach { disableTitle ->
                            model.selections.filter { productOrderSelectionModel ->
                                productOrderSelectionModel.title == disableTitle
                            }.forEach { productOrderSelectionModelToDisable ->
                                productOrderSelectionModelToDisable.choices.forEach { productOrderChoiceModelToDisable ->
                                    productOrderChoiceModelToDisable.isAvailable = false
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Accepts null; a null input gives a ShopOrderModel with status from orEmpty and an empty
     * status history.
     */
    fun toEntity(apiModel: ApiShopOrderResponse?): ShopOrderModel {
        val entity = ShopOrderModel()
        entity.status = apiModel?.status.orEmpty()
        entity.reasonOrderDeclinedKey = apiModel?.reasonDeclinedKey
        apiModel?.statusHistory?.forEach {
            entity.statusHistory.add(toEntity(it))
        }
        return entity
    }

    fun toEntity(apiModel: ApiStatusHistoryResponse): StatusHistoryModel {
        val entity = StatusHistoryModel()
        entity.status = apiModel.status.orEmpty()
        // A missing changedAt is stamped with the current time, so mapping the same response twice
        // can give different timestamps.
        apiModel.changedAt?.let {
            entity.changedAt = it.toTimestampInMillis()
        } ?: run {
            entity.changedAt = currentLocalDateTime().toTimestamp()
        }
        return entity
    }

    fun toEntity(
        apiOffer: ApiOrderStoreOfferResponse,
        orderId: String,
        index: Int,
    ): ProductOfferOrderModel =
        ProductOfferOrderModel().also { model ->
            model.id = "${apiOffer.offerId.orEmpty()}$orderId$index"
            model.offerId = apiOffer.offerId
            model.offerId = apiOffer.offerId
            // Quantity defaults to 1 here, while products default to 0.
            model.quantity = apiOffer.quantity ?: 1
            model.name = apiOffer.name.orEmpty
            // Float to Int truncates toward zero, so 4.99 becomes 4 and the fraction is dropped.
            model.price = (apiOffer.price ?: 0F).toInt()
            // A null products list leaves the offer with no products,
            // the same as an empty one.
            apiOffer.products?.forEachIndexed { productIndex, apiOfferProduct ->
                model.products.add(
                    OrderStoreOfferProductModel().also {
                        // Built from the offer product's id, the order id and the product's
                        // position within this offer.
                        it.id = "${apiOfferProduct.id.orEmpty()}$orderId$productIndex"
                        it.productId = apiOfferProduct.productId
                        it.comments = apiOfferProduct.comments
                        it.name = apiOfferProduct.name
                        it.price = apiOfferProduct.price ?: 0
                        // Each selection is mapped with the offer's id, which ties it to the
                        // enclosing offer.
                        apiOfferProduct.selections?.forEach { apiSelection ->
                            val orderSelection = ProductSelectionMapper.toOrderEntity(apiSelection, apiOffer.offerId)
                            it.selections.add(orderSelection)
                        }
                    },
                )
            }
        }

    fun toEntity(apiDaasInfoModel: ApiDaasInformationResponse): DaasInformationModel {
        val model = DaasInformationModel()
        // Uses the same parse-then-convert chain as the order dates; any null along the way leaves
        // the field null.
        model.deliveryETA = apiDaasInfoModel.deliveryETA?.toLocalDateTimeSafe()?.toTimestamp()
        model.deliveryDateFrom = apiDaasInfoModel.deliveryDateFrom?.toLocalDateTimeSafe()?.toTimestamp()
        model.deliveryDateTo = apiDaasInfoModel.deliveryDateTo?.toLocalDateTimeSafe()?.toTimestamp()
        apiDaasInfoModel.deliveryStatus?.let {
            model.deliveryStatus = toEntity(it)
        }
        return model
    }

    fun toEntity(apiDeliveryInformationModel: ApiDeliveryStatusModel): DeliveryStatusModel {
        val model = DeliveryStatusModel()
        model.status = apiDeliveryInformationModel.status.orEmpty
        // A missing timestamp becomes 0L rather than the current time, unlike status history
        // entries.
        model.timestamp = apiDeliveryInformationModel.timestamp ?: 0L
        // Reuses the status history overload, so entries missing changedAt here are also stamped
        // with the current time.
        apiDeliveryInformationModel.statusHistory?.forEach {
            model.statusHistory.add(toEntity(it))
        }
        return model
    }

    fun toEntity(apiModel: ApiSampleResponse): SampleModel {
        val entity =
            SampleModel().also {
                it._id = apiModel.id.orEmpty()
                it.acceptanceViewText = apiModel.acceptanceViewText.orEmpty()
                it.startReviewText = apiModel.reviewText.orEmpty()
                // roundToInt rounds to the nearest whole number with ties going up: 4.5 gives 5
                // and 4.4 gives 4. A missing score gives 0.
                it.reviewScore = apiModel.reviewScore?.roundToInt() ?: 0
                it.loyaltyPointsToEarn = apiModel.loyaltyPointsToEarn ?: 0
                // A missing value is stored as the literal string "false".
                it.previousOrdersViewText =
                    apiModel.previousOrdersViewText
                        ?: "false"
                // A missing expiration is stored as 0.
                it.expiration = apiModel.expiration ?: 0
                it.name = apiModel.name.orEmpty()
                it.reviewStatus = apiModel.reviewStatus.orEmpty()
            }
        return entity
    }
}
