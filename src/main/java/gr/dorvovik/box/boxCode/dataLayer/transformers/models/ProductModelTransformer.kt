/*
 * Converts network product, selection and choice models into local models: a ProductModel for
 * catalog use, and CartProductModel, CartSelectionModel and CartChoiceModel for cart and order
 * entries. The catalog path picks the id scheme from storeOfferId and hands images, cuisine and
 * selections to other transformers. The cart paths call the selection and choice overloads in this
 * object, picking each overload by the element type passed in. The offer path builds a parent
 * entry whose offerProducts children get ids suffixed with their index and the parent id, so that
 * identical products in one offer stay distinct. The object holds no state, so calls can be made
 * in any order.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductSelectionModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CuisineModelTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderStoreOfferResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductChoiceResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductSelectionResponse
import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlin.math.max
import timber.log.Timber

object ProductModelTransformer {

    /**
     * Builds a catalog ProductModel; a non-null storeOfferId marks it as an offer product and
     * changes how id, price and productIdForOrder are filled.
     */
    fun transform(apiProduct: ApiProductModel, storeOfferId: String?, collectionType: Int? = null): ProductModel {
        return ProductModel().apply {
            with(apiProduct) {
                storeOfferId?.let {
                    // The offer id is appended so one product can exist once per offer, e.g.
                    // productId "p1" with offer "o9" gives "p1o9"; productIdForOrder keeps the
                    // plain "p1".
                    this@apply.id = productId + storeOfferId
                    this@apply.isInStoreOfferProduct = true
                    // Offer products are priced from offerProductPrice rather than price, falling
                    // back to 0 when it is absent.
                    this@apply.price = offerProductPrice ?: 0f
                    this@apply.productIdForOrder = productId
                } ?: run {
                    this@apply.id = getOrEmpty(_id)
                    this@apply.isInStoreOfferProduct = false
                    this@apply.price = price ?: 0f
                    this@apply.productIdForOrder = _id
                }
                // A nested brand is used only when its id is non-empty; otherwise the brand keeps
                // only the flat brandId, with the name left at the model default.
                brand?.id?.takeIf { it.isNotEmpty() }?.let {
                    this@apply.brandObject = ProductBrandModel().apply {
                        this.id = getOrEmpty(brand?.id)
                        this.name = getOrEmpty(brand?.name)
                    }
                } ?: run {
                    this@apply.brandObject = ProductBrandModel().apply {
                        this.id = brandId ?: ""
                    }
                }
                this@apply.name = getOrEmpty(apiProduct.name)
                this@apply.infoEl = infoEl?.el
                // Precedence is the caller's collectionType, then the API value, then 0, e.g.
                // (null, 3) gives 3 and (2, 3) gives 2.
                this@apply.collectionType = collectionType ?: apiProduct.collectionType ?: 0
                this@apply.quantity = quantity?.toInt() ?: 0
                this@apply.image = ImageModelTransformer.transform(apiProduct.image)
                this@apply.wideImage = ImageModelTransformer.transform(apiProduct.wideImage)
                this@apply.isEnabled = apiProduct.enabled
                this@apply.isAvailable = apiProduct.available ?: false

                this@apply.company = apiProduct.integrator?.company
                this@apply.typeId = apiProduct.integrator?.typeId ?: 0
                this@apply.isCustomPrice = apiProduct.integrator?.customPrice ?: false
                // A missing maxItems becomes 10000; the later check also turns 0 or negative
                // values into 10000.
                this@apply.maxItems = apiProduct.maxItems ?: 10000
                this@apply.beginPrice = apiProduct.beginPrice ?: 0f
                this@apply.discountSticker = apiProduct.discountSticker

                this@apply.volume = apiProduct.volume ?: 0.0
                this@apply.minimumRequiredChoices = apiProduct.minimumRequiredChoices ?: 0
                this@apply.envFee = apiProduct.envFee
                this@apply.isEnvFeeChargedForOfferGifts = apiProduct.envFeeChargedForOfferGifts == true
                this@apply.chargingPolicy = apiProduct.chargingPolicy ?: ""
                this@apply.pseudoProductId = apiProduct.pseudoProductId
                this@apply.minOrderItemsPrice = apiProduct.minOrderItemsPrice ?: 0
                this@apply.isWeighed = apiProduct.isWeighed.orFalse()
                // Takes the larger of the two per-order limits, counting missing ones as 0, e.g. 5
                // and 8 give 8; getIf then applies the positive check, so both missing gives max
                // 0.
                this@apply.maxQuantityPerOrder = max(apiProduct.maxItemsPerOrder ?: 0, apiProduct.maxQuantityPerOrder ?: 0).getIf { it > 0 }
                this@apply.hasZeroContributionInMinOrderPriceLimit = apiProduct.hasZeroContributionInMinOrderPriceLimit
                this@apply.hasZeroCommission = apiProduct.hasZeroCommission

                apiProduct.groupings?.forEach { grouping -> this@apply.groupings.add(grouping) }
                apiProduct.groupings?.forEach { grouping -> this@apply.groupings.add(grouping) }
                apiProduct.promoCampaigns?.forEach { grouping -> this@apply.promoCampaigns.add(grouping) }

                if (this@apply.maxItems <= 0) this@apply.maxItems = 10000
                this@apply.isWeighed = apiProduct.isWeighed.orFalse()
                this@apply.maxQuantityPerOrder = max(apiProduct.maxItemsPerOrder ?: 0, apiProduct.maxQuantityPerOrder ?: 0).getIf { it > 0 }
                this@apply.minItems = apiProduct.minItems ?: 0
                this@apply.isEligibleForMyoBoxaki = apiProduct.isEligibleForMyoBoxaki
                this@apply.drinkId = apiProduct.drinkId

                // Assigned only when the API sends a value, so an absent updatedAt leaves the
                // model default in place.
                apiProduct.updatedAt?.let { this@apply.updatedAt = it.toDouble() }

                // Replaces any existing images with the converted mobile images, dropping entries
                // whose conversion returned null.
                this@apply.images.clearAndAddAll(
                    apiProduct.mobileImages.orEmpty().map { ImageModelTransformer.transform(it) }.filterNotNull()
                        .toArrayList()
                )

                // The cuisine is set only when a category is present.
                apiProduct.category?.let {
                    this@apply.cuisine = CuisineModelTransformer.transformShopCuisine(it)
                }
                // storeOfferId is passed along so selections are converted with the same offer
                // context as the product.
                apiProduct.selections
                    ?.forEach { selection ->
                        this@apply.selections.add(
                            ProductSelectionModelTransformer.transform(
                                selection,
                                storeOfferId
                            )
                        )
                    }
            }
        }
    }

    /**
     * Builds a cart entry from an order's product response; quantity defaults to 1 here, unlike
     * the catalog path's 0.
     */
    fun transform(apiProductModel: ApiProductResponse, order: ApiOrderResponse?): CartProductModel {
        return CartProductModel().apply {
            val productCollectionType = apiProductModel.collectionType ?: 0
            val shopCollectionType = order?.shop?.collectionType ?: 0
            // A non-null shop collectionType wins over the product's; the let only runs when it is
            // non-null, so the 0 default in shopCollectionType is never used, e.g. shop 2 and
            // product 1 give 2, shop null and product 1 give 1.
            collectionType = order?.shop?.collectionType
                ?.let { shopCollectionType } ?: productCollectionType

            // Prefers productId and falls back to id; when both are null productId keeps the model
            // default.
            apiProductModel.productId?.let {
                this@apply.productId = getOrEmpty(apiProductModel.productId)
            } ?: run {
                apiProductModel.id?.let {
                    this@apply.productId = getOrEmpty(apiProductModel.id)
                }
            }
            quantity = apiProductModel.quantity?.toInt() ?: 1
            comments = getOrEmpty(apiProductModel.comments)
            this@apply.volume = apiProductModel.volume ?: 0.0
            this@apply.pseudoId = getOrEmpty(apiProductModel.pseudoProductId)
            productName = getOrEmpty(apiProductModel.name)
            maxQuantityPerOrder = apiProductModel.maxQuantityPerOrder ?: 0
            minOrderItemsPrice = apiProductModel.minOrderItemsPrice ?: 0
            // The product's minItems is stored as the number of free choices.
            numOfTotalFreeChoices = apiProductModel.minItems ?: 0
            chargingPolicy = apiProductModel.chargingPolicy
            hasZeroContributionInMinOrderPriceLimit =
                apiProductModel.hasZeroContributionInMinOrderPriceLimit
            hasZeroCommission =
                apiProductModel.hasZeroCommission
            // Price and fee go through the model's setter first; the custom-price branch and the
            // envFee line below run after it, so their values are the ones that remain.
            this@apply.setPriceAndEnvFee(apiProductModel.price, apiProductModel.envFee)

            // Only selections with at least one selected option are kept, with null offerId so ids
            // stay unsuffixed; inside the nested apply, this@apply resolves to the new selection,
            // so the converted choices are added to that selection's choices.
            apiProductModel.selections.orEmpty().forEach {
                if(!it.optionsSelected.isNullOrEmpty()){
                    this@apply.selections += transform(it,null).apply {
                        it.optionsSelected.orEmpty()
                            .map { selectedChoice -> transform(selectedChoice,null) }
                            .forEach { apiChoice -> this@apply.choices += apiChoice }

                    }
                }
            }
            // For integrator custom prices the raw API price becomes the total, with 0 when it is
            // missing.
            if (apiProductModel.integrator?.customPrice == true) {
                totalPrice = apiProductModel.price ?: 0f
            }
            supermarketGroup = apiProductModel.supermarketGroup ?: 0
            envFee = apiProductModel.envFee
        }
    }

    /**
     * Builds a selection from an order response; a non-null offerId is appended to the id, e.g.
     * "s1" with "0o7" gives "s10o7", and missing flags become false.
     */
    fun transform(apiSelection: ApiProductSelectionResponse, offerId: String?): CartSelectionModel {
        return CartSelectionModel().apply {
            offerId?.let {
                selectionId = (apiSelection.id ?: "") + offerId
            } ?: run {
                selectionId = apiSelection.id ?: ""
            }
            isReplacingPrice = apiSelection.isReplacingPrice.orFalse()
            title = apiSelection.title ?: ""
            isNecessary = apiSelection.isNecessary.orFalse()
            isMultipleSelection = apiSelection.isMultipleSelection.orFalse()
            maxItems = apiSelection.maxItems ?: 0
            minItems = apiSelection.minItems ?: 0
            chargingPolicy = apiSelection.chargingPolicy ?: ""
        }
    }

    /**
     * Same cart conversion as the response overload above, but falls back to _id, sets isWeighed,
     * and takes maxQuantityPerOrder as the positive maximum of the two limits.
     */
    fun transform(apiProductModel: ApiProductModel, order: ApiOrderResponse?): CartProductModel {
        return CartProductModel().apply {
            val productCollectionType = apiProductModel.collectionType ?: 0
            val shopCollectionType = order?.shop?.collectionType ?: 0
            collectionType = order?.shop?.collectionType
                ?.let { shopCollectionType } ?: productCollectionType

            apiProductModel.productId?.let {
                this@apply.productId = getOrEmpty(apiProductModel.productId)
            } ?: run {
                apiProductModel._id?.let {
                    this@apply.productId = getOrEmpty(apiProductModel._id)
                }
            }
            quantity = apiProductModel.quantity?.toInt() ?: 1
            comments = getOrEmpty(apiProductModel.comments)
            this@apply.volume = apiProductModel.volume ?: 0.0
            this@apply.pseudoId = getOrEmpty(apiProductModel.pseudoProductId)
            productName = getOrEmpty(apiProductModel.name)
            isWeighed = apiProductModel.isWeighed.orFalse()
            maxQuantityPerOrder = max(apiProductModel.maxItemsPerOrder ?: 0, apiProductModel.maxQuantityPerOrder ?: 0).getIf { it > 0 }
            minOrderItemsPrice = apiProductModel.minOrderItemsPrice ?: 0
            numOfTotalFreeChoices = apiProductModel.minItems ?: 0
            chargingPolicy = apiProductModel.chargingPolicy
            hasZeroContributionInMinOrderPriceLimit =
                apiProductModel.hasZeroContributionInMinOrderPriceLimit
            hasZeroCommission =
                apiProductModel.hasZeroCommission
            this@apply.setPriceAndEnvFee(apiProductModel.price, apiProductModel.envFee)

            // Same filtering as above: selections without selected options are skipped, and
            // choices are added to the selection built in the nested apply.
            apiProductModel.selections.orEmpty().forEach {
                if(!it.optionsSelected.isNullOrEmpty()){
                    this@apply.selections += transform(it,null).apply {
                        it.optionsSelected.orEmpty()
                            .map { selectedChoice -> transform(selectedChoice,null) }
                            .forEach { apiChoice -> this@apply.choices += apiChoice }

                    }
                }
            }
            if (apiProductModel.integrator?.customPrice == true) {
                totalPrice = apiProductModel.price ?: 0f
            }
            supermarketGroup = apiProductModel.supermarketGroup ?: 0
            envFee = apiProductModel.envFee
        }
    }

    /**
     * Builds an offer as a parent cart entry whose products become offerProducts children; any
     * exception while building is logged and null is returned, so callers must handle null.
     */
    fun transform(apiOffer: ApiOrderStoreOfferResponse, order: ApiOrderResponse): CartProductModel? {
        return try {
            CartProductModel().apply offer@{
                // Collection type and supermarket group come from the order's shop, defaulting to
                // 0.
                collectionType = order.shop?.collectionType ?: 0
                supermarketGroup = order.shop?.supermarketGroup ?: 0
                productName = getOrEmpty(apiOffer.name)
                // Prefers offerId over id; the resulting productId is the suffix used by every
                // child below, so it must be set before the loop.
                apiOffer.offerId?.let {
                    productId = getOrEmpty(apiOffer.offerId)
                } ?: run {
                    apiOffer.id?.let {
                        productId = getOrEmpty(apiOffer.id)
                    }
                }
                quantity = apiOffer.quantity ?: 1
                pseudoId = getOrEmpty(apiOffer.pseudoOfferId)

                // Iterates by index because the index is part of each child's ids; a missing
                // products list gives zero children.
                repeat(apiOffer.products?.size ?: 0) { index ->
                    offerProducts += CartProductModel().apply {
                        // index and offer id are appended so that equal products within one offer stay distinct
                        apiOffer.products?.get(index)?.productId?.let {
                            // For example product "p1" at index 0 in offer "o7" gets "p10o7".
                            productId = it + index + this@offer.productId
                        } ?: run {
                            apiOffer.products?.get(index)?.id?.let {
                                productId = it + index + this@offer.productId
                            }
                        }
                        productName = apiOffer.products?.get(index)?.name ?: ""
                        collectionType = order.shop?.collectionType ?: 0
                        // Each child points back to its parent through offerId and always counts
                        // as quantity 1.
                        offerId = this@offer.productId
                        quantity = 1
                        comments = getOrEmpty(apiOffer.products?.get(index)?.comments)

                        apiOffer.products?.get(index)?.selections.orEmpty().forEach {
                            if(!it.optionsSelected.isNullOrEmpty()){
                                // Selections and their choices get the suffix index plus offer id,
                                // e.g. index 1 in offer "o7" turns selection "s2" into "s21o7",
                                // keeping choices of repeated products apart.
                                this@apply.selections += transform(it,index.toString() + this@offer.productId).apply {
                                    it.optionsSelected.orEmpty()
                                        .map { selectedChoice ->
                                            transform(
                                                selectedChoice,
                                                index.toString() + this@offer.productId
                                            )
                                        }
                                        .forEach { apiChoice -> this@apply.choices += apiChoice }

                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Same as the response-based selection overload, but reads from the catalog selection model
     * and uses orEmpty for missing strings.
     */
    fun transform(apiSelection: ApiProductSelectionModel, offerId: String?): CartSelectionModel {
        return CartSelectionModel().apply {
            offerId?.let {
                selectionId = apiSelection.id.orEmpty() + offerId
            } ?: run {
                selectionId = apiSelection.id.orEmpty()
            }
            isReplacingPrice = apiSelection.isReplacingPrice.orFalse()
            title = apiSelection.title.orEmpty()
            isNecessary = apiSelection.isNecessary.orFalse()
            isMultipleSelection = apiSelection.isMultipleSelection.orFalse()
            maxItems = apiSelection.maxItems ?: 0
            minItems = apiSelection.minItems ?: 0
            chargingPolicy = apiSelection.chargingPolicy ?: ""
        }
    }

    /**
     * Builds a cart choice; with an offerId, the id is the raw _id plus the suffix, otherwise _id
     * or an empty string.
     */
    fun transform(apiChoice: ApiProductChoiceModel, offerId: String?): CartChoiceModel {
        return CartChoiceModel().apply {
            offerId?.let {
                choiceId = apiChoice._id + offerId
            } ?: run {
                choiceId = apiChoice._id.orEmpty()
            }
            envFee = apiChoice.envFee
            changeInPrice = apiChoice.changeInPrice
            isAvailable = apiChoice.isAvailable
            isSelected = apiChoice.isSelected
            title = apiChoice.title
        }
    }

    /**
     * Same as the choice overload above, but reads id from a response model.
     */
    fun transform(apiChoice: ApiProductChoiceResponse, offerId: String?): CartChoiceModel {
        return CartChoiceModel().apply {
            offerId?.let {
                choiceId = apiChoice.id + offerId
            } ?: run {
                choiceId = apiChoice.id.orEmpty()
            }
            envFee = apiChoice.envFee
            changeInPrice = apiChoice.changeInPrice
            isAvailable = apiChoice.isAvailable
            isSelected = apiChoice.isSelected
            title = apiChoice.title
        }
    }

    /**
     * The conversion is delegated entirely to mapToCartSelectionModelWithoutChoices on the
     * selection; nothing is added here.
     */
    fun transform(productSelection: ProductSelectionModel): CartSelectionModel {
        return productSelection.mapToCartSelectionModelWithoutChoices()
    }

    /**
     * Copies a stored choice one to one with no offer suffix; disableSelections is copied here,
     * which the API-based choice overloads do not set.
     */
    fun transform(productChoice: ProductChoiceModel): CartChoiceModel {
        return CartChoiceModel().apply {
            choiceId = productChoice.id
            envFee = productChoice.envFee
            title = productChoice.title
            isAvailable = productChoice.isAvailable
            isSelected = productChoice.isSelected
            changeInPrice = productChoice.changeInPrice
            disableSelections = productChoice.disableSelections
        }
    }
}
