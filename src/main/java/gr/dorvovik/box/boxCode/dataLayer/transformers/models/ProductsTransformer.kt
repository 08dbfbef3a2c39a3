/*
 * Converts network models from the API into the app's area, color and product models. Each
 * overload reads one API type and returns a freshly built object. Store offers, catalog products
 * and search offers all end up as a ProductModel, filled field by field with a fallback for many
 * missing values. Images, cuisine, offer details and selections are handed to sibling
 * transformers. The catalog-product path also takes an optional store offer id, which switches its
 * id and price to the offer's values. The object keeps no state, so the overloads can be called in
 * any order.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiAreaModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiColorModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSearchOfferModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.Details
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.AreaModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CuisineModelTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.db.models.ProductDetailModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.getIf

import io.realm.kotlin.ext.toRealmList
import kotlin.math.max

object ProductsTransformer {
    /**
     * Missing coordinates or radius become 0.0, so an API area with no values gives an area at
     * 0.0, 0.0 with radius 0.0 rather than failing.
     */
    fun transform(apiArea: ApiAreaModel): AreaModel {
        return AreaModel(
            apiArea.lat ?: 0.0,
            apiArea.lng ?: 0.0,
            apiArea.radius ?: 0.0
        )
    }

    /**
     * The four channels are passed through unchanged, in the same red, green, blue, alpha order
     * the constructor takes them.
     */
    fun transform(apiColor: ApiColorModel): KmmColorModel {
        return KmmColorModel(
            apiColor.red,
            apiColor.green,
            apiColor.blue,
            apiColor.alpha
        )
    }

    fun transform(
        apiOfferInput: ApiStoreOfferModel?
    ): ProductModel {
        // Every assignment sits inside the let on the input, so a null offer returns a
        // ProductModel that carries only its own defaults.
        return ProductModel().also { product ->
            apiOfferInput?.let { apiOffer ->
                with(product) {
                    id = apiOffer._id.getOrEmpty()
                    name = apiOffer.name.getOrEmpty()
                    collectionType = apiOffer.collectionType ?: 0
                    // Missing enabled and available flags count as true, so an offer is shown as
                    // usable unless the API explicitly says otherwise.
                    isEnabled = apiOffer.enabled ?: true
                    isAvailable = apiOffer.available ?: true
                    infoEl = apiOffer.description
                    image = ImageModelTransformer.transform(apiOffer.image)
                    // The CDN image wins whenever cdnImage is present; the plain wideImage is used
                    // only when cdnImage is null or its transform yields nothing.
                    wideImage = apiOffer.cdnImage?.let { cdnImage ->
                        ImageModelTransformer.transform(
                            cdnImage
                        )
                    } ?: ImageModelTransformer.transform(apiOffer.wideImage)
                    isEligibleForMyoBoxaki = apiOffer.isEligibleForMyoBoxaki ?: false
                    boxEventType = apiOffer.boxEventType
                    loyaltyRuleStepInEuroForRedemption =
                        apiOffer.loyaltyRuleStepInEuroForRedemption
                    volume = apiOffer.volume ?: 0.0
                    // Price is overwritten only when the API sends one, so a missing price leaves
                    // whatever default ProductModel starts with.
                    apiOffer.price?.let {
                        price = it.toFloat()
                    }
                    pseudoOfferId = apiOffer.pseudoOfferId

                    // The synthetic cuisine depends on supermarketGroup. For example, 3 gives the
                    // "combined_offers" entry nested under "store_offers", while 0 or a missing
                    // value gives the top-level "store_offers" entry, which has no parent id.
                    if ((apiOffer.supermarketGroup ?: 0) > 0) {
                        val cuisineModel = CuisineModel()
                        cuisineModel._id = "combined_offers"
                        cuisineModel.name = getStringRes(MR.strings.it_is_beneficial_for_you)
                        cuisineModel.parentCategoryId = "store_offers"
                        cuisineModel.position = NumberConst.toNegative(5)
                        cuisineModel.enabled = true
                        cuisine = cuisineModel
                    } else {
                        val cuisineModel = CuisineModel()
                        cuisineModel._id = "store_offers"
                        cuisineModel.name = getStringRes(MR.strings.filter_type_offers)
                        cuisineModel.position = NumberConst.toNegative(5)
                        cuisineModel.enabled = true
                        cuisine = cuisineModel
                    }

                    // A non-null cdnImages list is used even when it is empty, so mobileImages is
                    // read only when cdnImages itself is null. Images whose transform returns null
                    // are dropped in either case.
                    images.clearAndAddAll(
                        (apiOffer.cdnImages?.mapNotNull {
                            ImageModelTransformer.transform(
                                it
                            )
                        }
                            ?: apiOffer.mobileImages?.mapNotNull {
                                ImageModelTransformer.transform(
                                    it
                                )
                            }
                            ?: listOf()).toArrayList()
                    )

                    discountSticker = apiOffer.mobileSticker
                    stepToUomDescription =
                        apiOffer.stepToUomDescription
                    unitOfMeasurementDescription =
                        apiOffer.unitOfMeasurementDescription
                    supermarketGroup = apiOffer.supermarketGroup ?: 0
                    // Offer details are built from the whole API offer plus its id, not from the
                    // fields already copied onto the product.
                    storeOfferDetails =
                        StoreOfferModelTransformer.transform(
                            apiOffer,
                            apiOffer._id
                        )
                    // offerIndex is widened to Long, and a missing index becomes 0.
                    productIndex = (apiOffer.offerIndex)?.toLong() ?: 0
                    displayable = apiOffer.displayable ?: false
                    // Comparing with true makes a null flag count as false.
                    isEnvFeeChargedForOfferGifts = apiOffer.envFeeChargedForOfferGifts == true

                    // The larger of the two per-order limits is taken, with null read as 0. For
                    // example, maxItemsPerOrder 4 and maxQuantityPerOrder null give max(4, 0) = 4,
                    // which is then passed through getIf.
                    maxQuantityPerOrder = max(
                        apiOffer.maxItemsPerOrder ?: 0,
                        apiOffer.maxQuantityPerOrder ?: 0
                    ).getIf(ProductsTransformerTransformClosure1x3)

                    minOrderItemsPrice = apiOffer.minOrderItemsPrice ?: 0
                    rule = apiOffer.rule ?: ""
                    // Groupings and campaigns are appended to the lists the new model already
                    // holds, one element at a time.
                    apiOffer.groupings?.forEach {
                        groupings.add(it)
                    }

                    apiOffer.promoCampaigns?.forEach {
                        promoCampaigns.add(it)
                    }

                    maxQuantityPerOrder = max(
                        apiOffer.maxItemsPerOrder ?: 0,
                        apiOffer.maxQuantityPerOrder ?: 0
                    ).getIf(ProductsTransformerTransformClosure1x6)
                }
            }
        }
    }

    /**
     * A non-null storeOfferId marks the product as part of that offer. The id then becomes
     * productId followed by the offer id, and the price comes from offerProductPrice. The
     * collectionType argument, when given, overrides the API's own value.
     */
    fun transform(
        apiProduct: ApiProductModel,
        storeOfferId: String? = null,
        collectionType: Int? = null,
        tastes: ArrayList<TasteModel> = arrayListOf()
    ): ProductModel {
        return ProductModel().also { product ->
            with(product) {
                if (storeOfferId != null) {
                    // For example, productId "p1" and storeOfferId "s9" give the id "p1s9", while
                    // productIdForOrder keeps "p1".
                    id = apiProduct.productId + storeOfferId
                    isInStoreOfferProduct = true
                    price = apiProduct.offerProductPrice ?: 0f
                    productIdForOrder = apiProduct.productId
                } else {
                    id = apiProduct._id.getOrEmpty()
                    isInStoreOfferProduct = false
                    price = apiProduct.price ?: 0f
                    productIdForOrder = apiProduct._id
                }
                // A brand object with a non-empty id is copied with its id and name. Otherwise a
                // bare brand is created that holds only brandId, or "" when brandId is missing.
                if (apiProduct.brand?.id.isNullOrEmpty().not()) {
                    brandObject = ProductBrandModel().also { productBrand ->
                        productBrand.id = apiProduct.brand?.id.getOrEmpty()
                        productBrand.name = apiProduct.brand?.name.getOrEmpty()
                    }
                } else {
                    brandObject = ProductBrandModel()
                    brandObject?.id = apiProduct.brandId ?: ""
                }
                name = apiProduct.name.getOrEmpty()
                infoEl = apiProduct.infoEl_2
                // Precedence is the argument first, then the API value, then 0.
                this.collectionType = collectionType ?: apiProduct.collectionType ?: 0
                quantity = apiProduct.quantity?.toInt() ?: 0
                image = ImageModelTransformer.transform(apiProduct.image)
                wideImage = apiProduct.cdnImage?.let { cdnImage ->
                    ImageModelTransformer.transform(cdnImage)
                } ?: ImageModelTransformer.transform(apiProduct.wideImage)
                imageLarge = apiProduct.largeImageName
                isEnabled = apiProduct.enabled
                isAvailable = apiProduct.available ?: true
                hasZeroContributionInMinOrderPriceLimit =
                    apiProduct.hasZeroContributionInMinOrderPriceLimit
                hasZeroCommission = apiProduct.hasZeroCommission
                company = apiProduct.integrator?.company
                typeId = apiProduct.integrator?.typeId ?: 0
                isCustomPrice = apiProduct.integrator?.customPrice ?: false
                // A missing maxItems becomes 10000, and the check below also replaces zero or
                // negative values. For example, 0 or -1 both end up as 10000.
                maxItems = apiProduct.maxItems ?: 10000
                isOffer = apiProduct.isOffer ?: false
                beginPrice = apiProduct.beginPrice ?: 0f
                discountSticker = apiProduct.discountSticker
                uom = apiProduct.uom
                unitOfMeasurementBeginPrice = apiProduct.unitOfMeasurementBeginPrice ?: 0f
                unitOfMeasurementFinalPrice = apiProduct.unitOfMeasurementFinalPrice ?: 0f
                stepToUomDescription = apiProduct.stepToUomDescription
                unitOfMeasurementDescription = apiProduct.unitOfMeasurementDescription
                productIndex = apiProduct.productIndex ?: 0
                supermarketGroup = apiProduct.category?.supermarketGroup ?: 0
                volume = apiProduct.volume ?: 0.0
                productScore = apiProduct.score ?: 0f
                minimumRequiredChoices = apiProduct.minimumRequiredChoices ?: 0
                chargingPolicy = apiProduct.chargingPolicy.getOrEmpty()
                displayable = apiProduct.displayable ?: true
                plateScore = apiProduct.plateScore ?: 0.0
                envFee = apiProduct.envFee
                isEnvFeeChargedForOfferGifts = apiProduct.envFeeChargedForOfferGifts == true

                pseudoProductId = apiProduct.pseudoProductId
                apiProduct.groupings?.let {
                    groupings.addAll(it)
                }
                apiProduct.promoCampaigns?.let {
                    promoCampaigns.addAll(it)
                }
                drinkId = apiProduct.drinkId
                // This check runs after the assignment above, so an explicit non-positive limit
                // from the API never reaches the model.
                if (maxItems <= 0) {
                    maxItems = 10000
                }
                isWeighed = apiProduct.isWeighed.orFalse()
                maxQuantityPerOrder = max(
                    apiProduct.maxItemsPerOrder ?: 0,
                    apiProduct.maxQuantityPerOrder ?: 0
                ).getIf(ProductsTransformerTransformClosure8)
                minItems = apiProduct.minItems ?: 0
                // updatedAt is converted to Double only when present; otherwise the model's
                // default is left in place.
                apiProduct.updatedAt?.let {
                    updatedAt = it.toDouble()
                }
                // Each API detail becomes its own ProductDetailModel, and a missing title or text
                // is stored as "".
                apiProduct.details?.forEach { apiDetail: Details ->
                    details.add(
                        ProductDetailModel().also { detail ->
                            detail.title = apiDetail.title ?: ""
                            detail.text = apiDetail.text ?: ""
                        }
                    )
                }
                // Cuisine is set only when the product has a category; otherwise the model's
                // default cuisine is kept.
                apiProduct.category?.let{
                    category ->
                    cuisine = CuisineModelTransformer.transformShopCuisine(category)
                }

                // The same preference as for offers applies here: cdnImages if non-null, even if
                // empty, then mobileImages, then an empty list.
                images.clearAndAddAll(
                    (apiProduct.cdnImages?.mapNotNull {
                        ImageModelTransformer.transform(
                            it
                        )
                    } ?: apiProduct.mobileImages?.mapNotNull {
                        ImageModelTransformer.transform(
                            it
                        )
                    } ?: listOf()).toArrayList()
                )
                // Each selection is converted with the same storeOfferId. The !! means a null
                // entry in the list throws a NullPointerException instead of being skipped.
                apiProduct.selections?.forEach {
                    selections.add(
                        ProductSelectionModelTransformer.transform(
                            it!!,
                            storeOfferId
                        )
                    )
                }
                // Keep at most two tastes whose ids are tagged on the product
                this.tastes = tastes
                    .sortedWith(ProductsTransformerTransformInlinedSortedByClosure<TasteModel>())
                    .map {
                        // Sorting happens before filtering and take, so the two kept tastes are
                        // the first tagged ones in the comparator's order. For example, a sorted
                        // list [A, B, C] in which only A and C are tagged keeps A and C. When
                        // tagIds is absent, no taste is kept.
                        if (apiProduct.tagIds?.contains(it._id).orFalse().not()) null
                        else ProductModel.Taste().also { taste ->
                            taste.title = it.name
                            taste.image = it.image
                        }
                    }
                    .filterNotNull()
                    .asIterable().toList().take(2).toRealmList()
            }
        }
    }

    /**
     * Search results carry only summary fields. The product is always marked available, and its
     * pre-offer price is stored as beginPrice.
     */
    fun transform(
        apiOfferModel: ApiSearchOfferModel
    ): ProductModel {
        return ProductModel().also { product ->
            product.id = apiOfferModel._id.getOrEmpty()
            product.name = apiOfferModel.name.getOrEmpty()
            product.offerScore = apiOfferModel.score ?: 0f
            product.price = apiOfferModel.price ?: 0f
            product.isAvailable = true
            product.beginPrice = apiOfferModel.preOfferPrice ?: 0f
            // Unlike the other overloads, a missing sticker or description becomes "" here instead
            // of staying null.
            product.discountSticker = apiOfferModel.mobileSticker ?: ""
            product.infoEl = apiOfferModel.description ?: ""
            product.image = ImageModelTransformer.transform(apiOfferModel.thumbnail)
            product.promoCampaigns.addAll(
                apiOfferModel.promoCampaigns ?: listOf()
            )
            product.groupings.addAll(
                apiOfferModel.groupings ?: listOf()
            )
        }
    }

}
