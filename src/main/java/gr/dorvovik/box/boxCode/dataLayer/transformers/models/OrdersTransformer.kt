/*
 * Maps a shop's order API response into the shared database models. The first transform overload
 * builds an OrderModel and passes each nested part to a matching overload: products, offers, shop
 * response and its status history, delivery-service information, and samples. Missing API values
 * get fixed defaults such as 0, "", false or enum names. The product and offer ids are built from
 * the item id, the order id and the item's position, so each line is tied to its order. Every
 * overload returns a new model and does not keep any state.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiOrderStoreOfferModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStatusHistoryModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiDaasInformationModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiDeliveryStatusModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiOrdersResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CuisineModelTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.valdato.kmmsharedmodule.db.models.DaasInformationModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryStatusModel
import gr.valdato.kmmsharedmodule.db.models.IntegratorLoyaltySMModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderStoreOfferProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductOfferOrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderSelectionModel
import gr.valdato.kmmsharedmodule.db.models.SampleModel
import gr.valdato.kmmsharedmodule.db.models.ShopOrderModel
import gr.valdato.kmmsharedmodule.db.models.StatusHistoryModel
import gr.valdato.kmmsharedmodule.db.models.UserOrderModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmLoyaltyCollectionStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

import java.util.Date

import kotlin.math.roundToInt

object OrdersTransformer {

    fun transform(apiOrder: ApiOrdersResponse.ApiOrderModel) : OrderModel {
        val ro = OrderModel()
        // apiOrder._id must be non-null, because `!!` throws a NullPointerException before any
        // field is mapped.
        ro._id = apiOrder._id!!
        val orderId = apiOrder._id!!
        ro.friendlyId = apiOrder.friendlyId
        ro.shopName = apiOrder.shop?.name
        ro.shopId = apiOrder.shop?._id
        ro.shopImage = ImageModelTransformer.transform(apiOrder.shop?.logoImage)
        ro.shopCollectionType = apiOrder.shop?.collectionType
        ro.shopSupermarketGroup = apiOrder.shop?.supermarketGroup
        ro.paymentType = apiOrder.paymentType
        ro.totalPrice = apiOrder.totalPrice
        ro.totalDiscountPrice = apiOrder.totalDiscountPrice ?: 0
        ro.updatedAt = apiOrder.updatedAt?.time
        ro.createdAt = apiOrder.createdAt?.time
        ro.status = apiOrder.shopResponse?.status
        // When the shop has not given an estimate, the order shows 30 minutes.
        ro.minutesEstimate = apiOrder.shopResponse?.minutesEstimate ?: 30
        // This calls the ApiShopResponse overload, which also copies the decline reason key and
        // the status history.
        if (apiOrder.shopResponse != null) ro.shopResponse = transform(apiOrder.shopResponse!!)
        apiOrder.rating?.let { ro.rating = it.toInt() }
        // The timeslot bounds arrive in seconds and are stored in milliseconds, so 90 becomes
        // 90000.
        apiOrder.timeSlotStart?.let { ro.timeslotStart = it.toLong() * 1000 }
        apiOrder.timeSlotEnd?.let { ro.timeslotEnd = it.toLong() * 1000 }
        ro.redeemPoints = apiOrder.redeemPoints ?: false
        ro.loyaltyRedemptionStatus = apiOrder.loyaltyRedemptionStatus ?: "NONE"
        ro.userLoyaltyModel = UserLoyaltyModelTransformer.transform(apiOrder.marketPlacePoints)
        ro.myoBoxakiRedeem = apiOrder.myoBoxakiRedeem
        ro.myoBoxakiEuroDiscountToRedeem = apiOrder.myoBoxakiEuroDiscountToRedeem
        // With no collection status, the text of the UNKNOWN enum entry is stored, so the field is
        // never null.
        ro.loyaltyCollectionStatus = apiOrder.loyaltyCollectionStatus?: KmmLoyaltyCollectionStatusEnum.UNKNOWN.nameText
        // The loyalty model is created only when the integrator block exists, and its four fields
        // are copied as they are, nulls included.
        apiOrder.integratorLoyalty?.let { ro.integratorLoyalty = IntegratorLoyaltySMModel().apply {
            euroDiscountToRedeem = apiOrder.integratorLoyalty?.euroDiscountToRedeem
            pointsFromOrder = apiOrder.integratorLoyalty?.pointsFromOrder
            redeemPoints = apiOrder.integratorLoyalty?.redeemPoints
            loyaltyCard = apiOrder.integratorLoyalty?.loyaltyCard

        } }
        // The sample is attached only when isSampleIncluded is true. If it is null or false,
        // ro.sample keeps OrderModel's default.
        apiOrder.sample?.let { sm ->
            sm.isSampleIncluded?.let { isIncluded ->
                if (isIncluded){
                    ro.sample = transform(sm)
                }
            }
        }

        // Both products and offers must be non-null, or `!!` throws. The list position goes into
        // each line id, so the same product ordered twice still gets two different ids.
        apiOrder.products!!.forEachIndexed { index, it ->
            val productOrderModel = transform(it, orderId, index)
            ro.products.add(productOrderModel)
        }

        apiOrder.offers!!.forEachIndexed{index, it ->
            val productOfferModel = transform(it, orderId, index)
            ro.offers.add(productOfferModel)
        }
        ro.tip = apiOrder.tip
        ro.isHidden = apiOrder.isHidden ?: false
        ro.donation = apiOrder.donation
        // Orders with no shipping type are treated as delivery orders.
        ro.orderShippingType = apiOrder.orderShippingType ?: KmmOrderTypeEnum.DELIVERY.value
        apiOrder.daasInformation?.let { ro.daasInformation = transform(it) }
        apiOrder.daasInformation?.let { ro.daasInformation = transform(it) }
        ro.deliveryFeeReceipt = apiOrder.deliveryFeeReceipt

        // A UserOrderModel is always attached, and hasOrdered is false when the response has no
        // user.
        val user = UserOrderModel()
        user.hasOrdered = apiOrder.user?.hasOrdered ?: false
        ro.user = user

        return ro
    }

     fun transform(apiProduct: ApiProductModel, orderId: String, index: Int) : ProductOrderModel {
        val ro = ProductOrderModel()
        // The id joins productId, orderId and index with no separator. For example, "p1", "o9" and
        // 2 give "p192", and a missing productId gives "o92".
        ro.id = (apiProduct.productId ?: "") + orderId + index
        ro.productId = getOrEmpty(apiProduct.productId)
        ro.name = getOrEmpty(apiProduct.name)
        ro.infoEl = apiProduct.infoEl_2
        ro.collectionType = apiProduct.collectionType ?: 0
        ro.quantity = apiProduct.quantity?.toInt() ?: 0
        ro.image = apiProduct.imageName
        ro.imageLarge = apiProduct.largeImageName
        ro.isEnabled = apiProduct.enabled
        ro.isAvailable = apiProduct.available ?: false
        apiProduct.updatedAt?.let { ro.updatedAt = it }
        apiProduct.price?.let { ro.price = it}
        apiProduct.category?.let { ro.category = CuisineModelTransformer.transformShopCuisine(it) }

        // Any null element in selections throws at `it!!`. The offer id is null here, while the
        // offer overload passes its own offerId.
        apiProduct.selections?.forEach {
            val selection = ProductSelectionModelTransformer.transformOrder(it!!, null)
            ro.selections.add(selection)
        }

        // After all selections are built, each checked choice that is available disables other
        // selections. Every selection whose title matches an entry in that choice's
        // disableSelections has all its choices marked unavailable.
        for (i in ro.selections) {
            // The checked choices are collected first, so the loop over them is separate from the
            // iteration over i.choices.
            val list = ArrayList<ProductOrderChoiceModel>(0)
            for (j in i.choices) {
                if (j.isChecked) list.add(j)
            }
            for (j in list) {
                j.isChecked = true
                if (j.isProductOrderChoiceModelAvailable)
                    for (c in j.disableSelections) {
                        val listOfSelections = ArrayList<ProductOrderSelectionModel>(0)
                        ro.selections.forEach { if (it.title == c) listOfSelections.add(it) }
                        listOfSelections.forEach {
                            it.choices.forEach {
                                it.available = false
                            }
                        }
                    }
            }
        }

        return ro
    }

    /**
     * A null response still gives a ShopOrderModel with status "" and an empty history.
     */
    fun transform(apiModel: ApiShopResponse?) : ShopOrderModel {

        val statusModel = ShopOrderModel()
        statusModel.status = apiModel?.status ?: ""
        statusModel.reasonOrderDeclinedKey = apiModel?.reasonDeclinedKey

        apiModel?.statusHistory?.forEach {
            statusModel.statusHistory.add(transform(it))
        }

        return statusModel
    }

    fun transform(apiModel: ApiStatusHistoryModel) : StatusHistoryModel {

        val statusHistoryModel = StatusHistoryModel()
        statusHistoryModel.status = apiModel.status ?: ""
        // changedAt is in seconds and is turned into milliseconds. When it is missing, the current
        // time at mapping is used.
        statusHistoryModel.changedAt = if (apiModel.changedAt != null) Date(apiModel.changedAt!!.toLong() * 1000).time else Date().time

        return statusHistoryModel
    }

     fun transform(apiOffer: ApiOrderStoreOfferModel, orderId: String, index: Int) : ProductOfferOrderModel {
        val ro = ProductOfferOrderModel()
        // The id uses the same pattern as product lines: offerId, then orderId, then the offer's
        // index.
        ro.id = (apiOffer.offerId ?: "") + orderId + index
        ro.offerId = apiOffer.offerId
        ro.offerId = apiOffer.offerId
        // A missing quantity counts as one offer, and a missing price becomes 0.
        ro.quantity = apiOffer.quantity ?: 1
        ro.name = getOrEmpty(apiOffer.name)
        ro.price = apiOffer.price?.toInt() ?: 0

        apiOffer.products?.forEachIndexed { j, i  ->

            val model = OrderStoreOfferProductModel()
            // Products nested in an offer take their id from _id, orderId and their position j
            // within this offer.
            model.id = (i._id ?: "") + orderId + j
            model.productId = i.productId
            model.comments = i.comments
            model.name = i.name
            model.price = i.price ?: 0

            i.selections?.forEach {
                // Selections are tagged with the parent offer's id.
                val selection = ProductSelectionModelTransformer.transformOrder(it, apiOffer.offerId)
                model.selections.add(selection)
            }

            ro.products.add(model)
        }

        return ro
    }

    fun transform(apiDaasInformationModel: ApiDaasInformationModel) : DaasInformationModel {
        val daasInformationModel = DaasInformationModel()

        // The three delivery dates are stored as their .time values and stay null when they are
        // absent.
        daasInformationModel.deliveryETA = apiDaasInformationModel.deliveryETA?.time
        daasInformationModel.deliveryDateFrom = apiDaasInformationModel.deliveryDateFrom?.time
        daasInformationModel.deliveryDateTo = apiDaasInformationModel.deliveryDateTo?.time
        apiDaasInformationModel.deliveryStatus?.let { daasInformationModel.deliveryStatus = transform(it)}

        return daasInformationModel
    }

    fun transform(apiDeliveryInformationModel: ApiDeliveryStatusModel) : DeliveryStatusModel{
        val deliveryStatusModel = DeliveryStatusModel()

        deliveryStatusModel.status = getOrEmpty(apiDeliveryInformationModel.status)
        // A missing timestamp is stored as 0. Each status history entry goes through the
        // ApiStatusHistoryModel overload, which turns seconds into milliseconds.
        deliveryStatusModel.timestamp = apiDeliveryInformationModel.timestamp ?: 0
        apiDeliveryInformationModel.statusHistory?.forEach {
            deliveryStatusModel.statusHistory.add(transform(it))
        }

        return deliveryStatusModel
    }

    fun transform(apiModel: ApiSampleModel) : SampleModel {
        val sampleModel = SampleModel()
        sampleModel._id = apiModel.id ?: ""
        sampleModel.acceptanceViewText = apiModel.acceptanceViewText ?: ""
        sampleModel.startReviewText = apiModel.reviewText ?: ""
        // reviewScore is rounded to the nearest integer, so 4.4 becomes 4, and a missing score
        // becomes 0.
        sampleModel.reviewScore = apiModel.reviewScore?.roundToInt() ?: 0
        sampleModel.loyaltyPointsToEarn = apiModel.loyaltyPointsToEarn ?: 0
        // A missing previousOrdersViewText is stored as the text "false", not as an empty string.
        sampleModel.previousOrdersViewText = apiModel.previousOrdersViewText ?: "false"
        sampleModel.expiration = apiModel.expiration ?: 0
        sampleModel.name = apiModel.name ?: ""
        sampleModel.reviewStatus = apiModel.reviewStatus ?: ""
        return sampleModel
    }

}
