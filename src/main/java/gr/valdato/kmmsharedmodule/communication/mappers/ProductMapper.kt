/*
 * Converts product data from API responses into database product models, and turns a stored choice
 * model back into an API choice for order requests. toEntity fills a ProductModel field by field
 * and uses defaults where numbers are missing. It then appends details and selections, and
 * replaces the image list with the converted mobile images. Each selection goes to
 * ProductSelectionMapper.toEntity with the same storeOfferId, so nested ids follow the same
 * offer-suffix scheme as the product. When storeOfferId is given, the product is built as an
 * in-store offer item, with an offer-specific id and the offer price.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiChoiceIntegrator
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiProductChoice
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTasteRelationshipResponse
import gr.valdato.kmmsharedmodule.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductDetailModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue

object ProductMapper {
    /**
     * Copies a choice into its API request form and groups company, ingredientId and sizeId under
     * one ApiChoiceIntegrator. disableSelections is copied into a new ArrayList, so the request
     * does not share the model's list instance.
     */
    fun mapToApiProductChoice(choice: ProductChoiceModel): ApiProductChoice {
        return ApiProductChoice(
            id  = choice.choiceIdForOrder.getOrEmpty(),
            title = choice.title.getOrEmpty(),
            isAvailable = choice.isAvailable,
            isSelected = choice.isSelected,
            changeInPrice = choice.changeInPrice,
            disableSelections = ArrayList(choice.disableSelections),
            integrator = ApiChoiceIntegrator(
                company = choice.company,
                ingredientId = choice.ingredientId,
                sizeId = choice.sizeId
            ),
            envFee = choice.envFee
        )
    }

    /**
     * A non-null storeOfferId switches id, price and offer flag to their in-store-offer values. A
     * non-null collectionType takes precedence over the one in the response.
     */
    fun toEntity(apiProduct: ApiProductResponse, storeOfferId: String? = null, collectionType: Int? = null, tastes: ArrayList<ApiTasteRelationshipResponse>? = null): ProductModel {
        val productModel = ProductModel()

        if (storeOfferId != null) {
            // The offer id is appended to the product id, for example "p1" + "o9" gives "p1o9".
            // This way the same product in different offers gets distinct ids, while
            // productIdForOrder keeps the raw product id.
            productModel.id = (apiProduct.productId + storeOfferId)
            productModel.isInStoreOfferProduct = true
            productModel.price = apiProduct.offerProductPrice ?: 0f
            productModel.productIdForOrder = apiProduct.productId
        } else {
            productModel.id = apiProduct.id.getOrEmpty()
            productModel.isInStoreOfferProduct = false
            productModel.price = apiProduct.price ?: 0f
            productModel.productIdForOrder = apiProduct.id
        }

        // A nested brand with a non-empty id is used for both id and name. Otherwise the brand
        // model carries only brandId, or an empty string when that is null.
        if(!apiProduct.brand?.id.isNullOrEmpty()) {
            productModel.brandObject = ProductBrandModel().apply {
                id = apiProduct.brand?.id.getOrEmpty()
                name = apiProduct.brand?.name.getOrEmpty()
            }
        } else {
            productModel.brandObject = ProductBrandModel()
            productModel.brandObject?.id = (apiProduct.brandId ?: "")
        }

        productModel.apply {
            name = apiProduct.name.getOrEmpty()
            infoEl = apiProduct.infoEl
            // The precedence is the argument first, then the response value, then 0.
            this.collectionType = collectionType ?: apiProduct.collectionType ?: 0
            quantity = apiProduct.quantity?.toInt() ?: 0
            image = apiProduct.image?.toKmmImageModel()
            wideImage = apiProduct.wideImage?.toKmmImageModel()
            imageLarge = apiProduct.largeImageName
            isEnabled = apiProduct.enabled.orTrue()
            isAvailable = apiProduct.available.orTrue()
            company = apiProduct.integrator?.company
            typeId = apiProduct.integrator?.typeId ?: 0
            isCustomPrice = apiProduct.integrator?.customPrice.orFalse()
            maxItems = apiProduct.maxItems ?: 0
            isOffer = apiProduct.isOffer.orFalse()
            beginPrice = apiProduct.beginPrice ?: 0f
            discountSticker = apiProduct.discountSticker
            uom = apiProduct.uom
            hasZeroContributionInMinOrderPriceLimit = apiProduct.hasZeroContributionInMinOrderPriceLimit
            hasZeroCommission = apiProduct.hasZeroCommission
            unitOfMeasurement = apiProduct.unitOfMeasurement
            unitOfMeasurementBeginPrice = apiProduct.unitOfMeasurementBeginPrice ?: 0f
            unitOfMeasurementFinalPrice = apiProduct.unitOfMeasurementFinalPrice ?: 0f
            stepToUomDescription = apiProduct.stepToUomDescription
            unitOfMeasurementDescription = apiProduct.unitOfMeasurementDescription
            productIndex = apiProduct.productIndex ?: 0L
            volume = apiProduct.volume ?: 0.0
            productScore = apiProduct.score ?: 0f
            minimumRequiredChoices = apiProduct.minimumRequiredChoices ?: 0
            chargingPolicy = apiProduct.chargingPolicy.getOrEmpty()
            displayable = apiProduct.displayable ?: true
            plateScore = apiProduct.plateScore ?: 0.0
            envFee = apiProduct.envFee
            isEnvFeeChargedForOfferGifts = apiProduct.envFeeChargedForOfferGifts == true
            pseudoProductId = apiProduct.pseudoProductId
            apiProduct.groupings?.let { groupings.addAll(it) }
            apiProduct.promoCampaigns?.let { promoCampaigns.addAll(it)}
            drinkId = apiProduct.drinkId
            // A maxItems of zero or below, which includes a missing value defaulted to 0 above, is
            // raised to 10,000.
            if (maxItems <= 0) {
                maxItems = 10_000
            }
            minItems = apiProduct.minItems ?: 0
            isWeighed = apiProduct.isWeighed.orFalse()
            // Takes the larger of the two per-order limits, treating a missing one as 0, and
            // filters the result through getIf with a positivity check. For example, 5 and null
            // give 5, while null and null give 0, which fails the check.
            maxQuantityPerOrder = maxOf(apiProduct.maxItemsPerOrder ?: 0, apiProduct.maxQuantityPerOrder ?: 0).getIf { (it ?: 0) > 0 }
            // updatedAt is only assigned when the response has it, converted to Double.
            apiProduct.updatedAt?.let { updatedAt = it.toDouble() }
        }

        apiProduct.details?.forEach {
            val productDetailModel = ProductDetailModel().apply {
                title = it.title.getOrEmpty()
                text = it.text.getOrEmpty()
            }
            productModel.details.add(productDetailModel)
        }

        // The converted mobile images replace the model's current list. Entries whose conversion
        // returns null are dropped, and a null list counts as empty.
        productModel.images.clearAndAddAll(ArrayList(apiProduct.mobileImages.orEmpty().map { it.toKmmImageModel() }.filterNotNull()))

        // Each selection gets the same storeOfferId, so selection and choice ids carry the same
        // offer suffix as the product.
        apiProduct.selections?.forEach {
            val productSelectionModel = ProductSelectionMapper.toEntity(it, storeOfferId)
            productModel.selections.add(productSelectionModel)
        }
        return productModel
    }
}
