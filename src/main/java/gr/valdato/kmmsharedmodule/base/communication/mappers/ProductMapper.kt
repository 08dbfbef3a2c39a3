/*
 * Translates between product API payloads and local product models. mapToApiProductChoice turns a
 * stored choice back into an ApiProductChoice request. toEntity builds a ProductModel from an
 * ApiProductResponse: it picks the id and price by whether a storeOfferId is given, replaces
 * missing values with defaults and caps, and hands nested data to CuisineMapper,
 * ProductSelectionMapper and TasteModelMapper. The same storeOfferId is passed to
 * ProductSelectionMapper, so selections are keyed consistently with their product.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiChoiceIntegrator
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiProductChoice
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiProductResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTasteRelationshipResponse
import gr.valdato.kmmsharedmodule.base.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductDetailModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue

object ProductMapper {
    fun mapToApiProductChoice(choice: ProductChoiceModel): ApiProductChoice {
        val integrator = ApiChoiceIntegrator(
            company = choice.company,
            ingredientId = choice.ingredientId,
            sizeId = choice.sizeId
        )
        // The request uses choiceIdForOrder rather than id, so any store-offer suffix in the
        // stored id is not sent. disableSelections is copied into a new ArrayList for the request.
        return ApiProductChoice(
            id = choice.choiceIdForOrder.getOrEmpty(),
            title = choice.title.getOrEmpty(),
            isAvailable = choice.isAvailable,
            isSelected = choice.isSelected,
            changeInPrice = choice.changeInPrice,
            disableSelections = ArrayList(choice.disableSelections),
            integrator = integrator,
            envFee = choice.envFee,
        )
    }
    fun toEntity(apiProduct: ApiProductResponse, storeOfferId: String? = null, collectionType: Int? = null,
                 tastes: ArrayList<ApiTasteRelationshipResponse>? = null): ProductModel {

        val entity = ProductModel()

        // With an offer, the id is productId plus the offer id, so "p1" with "o2" gives "p1o2",
        // and the price comes from offerProductPrice. Without an offer, the id is apiProduct.id,
        // or empty if it is null, and the regular price is used. In both cases productIdForOrder
        // keeps the unsuffixed product id.
        storeOfferId?.let {
            entity.id = apiProduct.productId + it
            entity.isInStoreOfferProduct = true
            entity.price = (apiProduct.offerProductPrice ?: 0.0f)
            entity.productIdForOrder = apiProduct.productId
        } ?: run {
            entity.id = apiProduct.id ?: ""
            entity.isInStoreOfferProduct = false
            entity.price = (apiProduct.price ?: 0.0f)
            entity.productIdForOrder = apiProduct.id
        }

        // A brand object with a non-empty id supplies both the id and the name. Otherwise the
        // brand model carries only brandId, or an empty string, and no name.
        entity.brandObject = apiProduct.brand?.id?.takeIf { it.isNotEmpty() }?.let {
            ProductBrandModel().apply {
                id = apiProduct.brand?.id.getOrEmpty()
                name = apiProduct.brand?.name.getOrEmpty()
            }
        } ?: ProductBrandModel().apply {
            apply {
                id = apiProduct.brandId.orEmpty()
            }
        }

        entity.name = apiProduct.name.getOrEmpty()
        entity.infoEl = apiProduct.infoEl
        // An explicit collectionType argument wins over the response's own value, and 0 is used
        // when both are null.
        entity.collectionType = collectionType ?: apiProduct.collectionType ?: 0
        entity.quantity = apiProduct.quantity?.toInt() ?: 0
        entity.image = apiProduct.image?.toKmmImageModel()
        entity.wideImage = apiProduct.wideImage?.toKmmImageModel()
        entity.imageLarge = apiProduct.largeImageName
        // enabled and available default to true when missing, while customPrice and offer default
        // to false.
        entity.enabled = apiProduct.enabled.orTrue()
        entity.available = apiProduct.available.orTrue()
        entity.company = apiProduct.integrator?.company
        entity.typeId = apiProduct.integrator?.typeId ?: 0
        entity.customPrice = apiProduct.integrator?.customPrice.orFalse()
        entity.imageDetails = apiProduct.imageDetails
        entity.maxItems = apiProduct.maxItems ?: 0
        entity.maxItemsPerOrder = apiProduct.maxItemsPerOrder ?: 0
        entity.offer = apiProduct.isOffer.orFalse()
        entity.beginPrice = apiProduct.beginPrice ?: 0.0f
        entity.discountSticker = apiProduct.discountSticker
        entity.uom = apiProduct.uom
        entity.isWeighted = apiProduct.isWeighted
        entity.unitOfMeasurement = apiProduct.unitOfMeasurement
        entity.unitOfMeasurementBeginPrice = apiProduct.unitOfMeasurementBeginPrice ?: 0.0f
        entity.unitOfMeasurementFinalPrice = apiProduct.unitOfMeasurementFinalPrice ?: 0.0f
        entity.stepToUomDescription = apiProduct.stepToUomDescription
        entity.unitOfMeasurementDescription = apiProduct.unitOfMeasurementDescription
        entity.productIndex = apiProduct.productIndex ?: 0
        entity.supermarketGroup = apiProduct.category?.supermarketGroup ?: 0
        entity.volume = apiProduct.volume ?: 0.0
        entity.productScore = apiProduct.score ?: 0.0f
        entity.minimumRequiredChoices = apiProduct.minimumRequiredChoices ?: 0
        entity.chargingPolicy = apiProduct.chargingPolicy.getOrEmpty()
        entity.displayable = apiProduct.displayable ?: true
        entity.plateScore = apiProduct.plateScore ?: 0.0
        entity.envFee = apiProduct.envFee
        entity.envFeeChargedForOfferGifts = apiProduct.envFeeChargedForOfferGifts == true
        entity.pseudoProductId = apiProduct.pseudoProductId
        apiProduct.promoCampaigns?.let { entity.promoCampaigns.addAll(it) }
        entity.drinkId = apiProduct.drinkId

        // A maxItems of zero or less, which includes a missing value mapped to 0, is treated as
        // unlimited and set to 10000.
        if (entity.maxItems <= 0) {
            entity.maxItems = 10000
        }

        // The same rule applies per order, so 0 or -3 becomes 10000.
        if (entity.maxItemsPerOrder <= 0) {
            entity.maxItemsPerOrder = 10000
        }

        // minItems gets no such replacement and stays 0 when missing.
        entity.minItems = apiProduct.minItems ?: 0

        // When updatedAt is absent, the field keeps whatever default ProductModel gives it.
        apiProduct.updatedAt?.let {
            entity.updatedAt = it.toDouble()
        }

        apiProduct.details?.forEach {
            val details = ProductDetailModel()
            details.title = it.title ?: ""
            details.text = it.text ?: ""
            entity.details.add(details)
        }

        apiProduct.category?.let {
            entity.cuisine = CuisineMapper.toEntity(it)
        }

        val images = apiProduct.mobileImages?.map {
            it.toKmmImageModel()
        }.orEmpty()
        // Images whose conversion returns null are dropped, and clearAndAddAll replaces the list
        // contents.
        entity.images.clearAndAddAll(ArrayList(images.filterNotNull()))

        apiProduct.selections?.forEach {
            // A null entry in selections throws a NullPointerException at the non-null assertion.
            ProductSelectionMapper.toEntity(it!!, storeOfferId).also { selectionEntity ->
                entity.selections.add(selectionEntity)
            }
        }

        when {
            // Taste relations are matched on apiProduct.id, not productId, and relations with a
            // null taste are skipped. A null tastes list adds nothing.
            tastes != null -> {
                tastes.filter { it.productId == apiProduct.id }.forEach {
                    val relation = it
                    relation.taste?.let {
                        val tasteR = it
                        entity.tastes.add(TasteModelMapper.toEntity(tasteR))
                    }
                }
            }
        }

        return entity
    }

}
