/*
 * Extension functions and properties on ProductModel and StoreOfferGroupModel; most forward
 * straight to ProductModelHelper. The functions with their own bodies here fill cart entries, pick
 * the badge grouping for the current user, return the offer sticker drawable and look up offer
 * products. updateCartProduct fills an existing cart product from this product. For store offers
 * it then adds one newly saved cart product, made by createStoreOfferCartProduct, for each checked
 * offer entry. The properties only re-expose the matching getters.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TempProductModel
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.realmListOf
import timber.log.Timber

fun ProductModel.calculateBasePriceForProduct(): Int = ProductModelHelper.calculateBasePriceForProduct(this)
fun ProductModel.calculateDefaultPriceForProduct(storeOfferDetails: StoreOfferDetailsModel?): Int = ProductModelHelper.calculateDefaultPriceForProduct(this, true, storeOfferDetails)
fun ProductModel.calculatePriceForOffer(cartProduct: CartProductModel): Int = ProductModelHelper.calculatePriceForOffer(this, cartProduct, true, false)
fun ProductModel.containsUnavailableOfferProduct(): Boolean = ProductModelHelper.containsUnavailableOfferProduct(this)
/**
 * Saves a fresh CartProductModel first, so the entry exists in CartDatabase before it is filled.
 * It then sets quantity 1, copies envFee from the offer entry and fills product data if the
 * product is found. If ProductsDatabase has no such product, the saved entry is still returned
 * without product data. Any exception is logged and gives null, which updateCartProduct skips.
 */
fun ProductModel.createStoreOfferCartProduct(productModel: StoreOfferProductModel): CartProductModel? {
    return try {
        val model = CartDatabase.save(CartProductModel())
        model.quantity = 1
        model.envFee = productModel.envFee
        val product = ProductsDatabase.getProduct(productModel.productSafe?.id.getOrEmpty())
        if (product != null) {
            // The second argument is true here, while updateCartProduct passes false for the main
            // product.
            model.populateCartProduct(product, true)
        }
        model
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
fun ProductModel.disableSelections() = ProductModelHelper.disableSelections(this)
fun ProductModel.getCartProducts(results: ArrayList<CartProductModel>): ArrayList<CartProductModel> = ProductModelHelper.getCartProducts(this, results)
fun ProductModel.getDisplayChoicesString(): String = ProductModelHelper.getDisplayChoicesString(this)

val ProductModel.displayChoicesString: String
    /**
     * The JvmName is needed because this getter would otherwise compile to the same JVM signature
     * as the getDisplayChoicesString() extension. The other properties below use JvmName for the
     * same reason.
     */
    @JvmName("displayChoicesStringOf") get() = getDisplayChoicesString()

// Among the user's enabled groupings that this product belongs to and that have a badge text,
// returns the one with the highest live position.
fun ProductModel.getGroupingWithHighestPriority(): GroupingModel? {
    // Both early returns give null before any grouping is compared.
    if (groupings.isEmpty()) {
        return null
    }
    val groupingsForUser = UserSingleton.sharedInstance.getGroupingsForUser()
    if (groupingsForUser.isEmpty()) {
        return null
    }
    // groupings holds grouping names, matched against each user grouping's name.
    val groupingNames = groupings.toSet()
    var selected: GroupingModel? = null
    for (grouping in groupingsForUser.values) {
        if (groupingNames.contains(grouping.name) && grouping.generalFilterModel.isEnabledBasedOnTimeConditions()) {
            if (!grouping.getText(KmmTextKeysEnum.GroupingBadgeText).isNullOrEmpty()) {
                // A grouping without a sorting model counts as position 0.
                val position = grouping.generalSortingModel?.getLivePosition() ?: 0
                val selectedPosition = selected?.generalSortingModel?.getLivePosition() ?: 0
                // The null check lets the first qualifying grouping win even at position 0 or
                // below. Because the test is a strict >, ties keep the earlier one. For live
                // positions 3, 5, 5 the first grouping with 5 is returned.
                if (selected == null || position > selectedPosition) {
                    selected = grouping
                }
            }
        }
    }
    return selected
}

val ProductModel.groupingWithHighestPriority: GroupingModel?
    @JvmName("groupingWithHighestPriorityOf") get() = getGroupingWithHighestPriority()
fun ProductModel.getMostBeneficialCampaign(): PromoCampaignModel? = ProductModelHelper.getMostBeneficialCampaign(this)

val ProductModel.mostBeneficialCampaign: PromoCampaignModel?
    @JvmName("mostBeneficialCampaignOf") get() = getMostBeneficialCampaign()
fun ProductModel.getOfferImage(): Drawable? {
    // A product without offer details gets no image.
    val details = storeOfferDetails ?: return null
    // Any non-null sticker yields the same fixed drawable; the sticker's content is not read.
    return if (details.mobileSticker != null) {
        ContextCompat.getDrawable(DSQApplication.getContext(), R.drawable.cuisines_mild_orange_round)
    } else {
        null
    }
}

val ProductModel.offerImage: Drawable?
    @JvmName("offerImageOf") get() = getOfferImage()
fun ProductModel.getOfferProduct(productId: String?): ProductModel? {
    // Without offer details an empty list is scanned, so the result is null.
    val groups = storeOfferDetails?.groups ?: realmListOf<StoreOfferGroupModel>()
    for (group in groups) {
        for (offerProduct in group.productModels) {
            // Groups and entries are scanned in order, and the first entry whose product id
            // matches is returned.
            if (offerProduct.productSafe?.id == productId) {
                return offerProduct.productSafe
            }
        }
    }
    return null
}
/**
 * Compares the type with the exact, case-sensitive string "gift".
 */
fun StoreOfferGroupModel.isFree() = this.type == "gift"

/**
 * Links each offer entry of the group that has no product yet to its stored product, found by
 * productModelId.
 */
fun StoreOfferGroupModel.setupProductModels() {
    for (offerProduct in productModels) {
        // Entries that are already linked keep their product, so repeated calls do not reload it.
        if (offerProduct.productModel == null) {
            offerProduct.productModel = offerProduct.getProductSafe()
        }
    }
}
fun ProductModel.isMakeYourOwnProduct(): Boolean = ProductModelHelper.isMakeYourOwnProduct(this)
fun ProductModel.isValidProduct(): Boolean = ProductModelHelper.isValidProduct(this)
fun ProductModel.missingChoices(): Int = ProductModelHelper.missingChoices(this)
fun ProductModel.preloadCartProductSelections(cartProduct: CartProductModel?) = ProductModelHelper.preloadCartProductSelections(this, cartProduct)
fun ProductModel.preloadCartProductSelectionsForOffer(cartProduct: CartProductModel?) = ProductModelHelper.preloadCartProductSelectionsForOffer(this, cartProduct)
fun ProductModel.preselectFirstAvailableNeccessaryChoice() = ProductModelHelper.preselectFirstAvailableNeccessaryChoice(this)
fun ProductModel.preselectNeccessaryChoicesForPizzaFan() = ProductModelHelper.preselectNeccessaryChoicesForPizzaFan(this)
fun ProductModel.removeEmptySelectionsForPizzaFan() = ProductModelHelper.removeEmptySelectionsForPizzaFan(this)
/**
 * Resets quantity to 1 and overwrites the given cart product with this product's data. On success
 * the same instance is returned. If an exception occurs it is logged and null is returned, and the
 * cart product may be left partly updated.
 */
fun ProductModel.updateCartProduct(cartProduct: CartProductModel): CartProductModel? {
    return try {
        cartProduct.quantity = 1
        cartProduct.populateCartProduct(this, false)
        if (isStoreOfferProduct()) {
            // A new list replaces any offer entries from earlier calls, so offer products are not
            // added twice.
            cartProduct.offerProducts = realmListOf()
            val groups = storeOfferDetails?.groups ?: realmListOf<StoreOfferGroupModel>()
            for (group in groups) {
                // Fills missing productModel links before the group's entries are read.
                group.setupProductModels()
                for (offerProduct in group.productModels) {
                    if (offerProduct.isChecked) {
                        val offerCartProduct = createStoreOfferCartProduct(offerProduct)
                        if (offerCartProduct != null) {
                            cartProduct.offerProducts.add(offerCartProduct)
                        }
                    }
                }
            }
        }
        // After these three checks, offerId, orderId and productId are never null.
        if (cartProduct.offerId.isNullOrEmpty()) {
            cartProduct.offerId = ""
        }
        if (cartProduct.orderId.isNullOrEmpty()) {
            cartProduct.orderId = ""
        }
        if (cartProduct.productId.isNullOrEmpty()) {
            cartProduct.productId = ""
        }
        cartProduct
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
/**
 * Calls the helper with null for the cart product and both flags, unlike the overload above, which
 * passes true and false.
 */
fun ProductModel.calculatePriceForOffer(): Int = ProductModelHelper.calculatePriceForOffer(this, null, null, null)
fun ProductModel.getDisplayChoicesString(cartProduct: CartProductModel?): String {
    // A null cart product gives an empty string without calling the helper.
    if (cartProduct == null) {
        return ""
    }
    return ProductModelHelper.getDisplayChoicesString(this, cartProduct)
}
fun ProductModel.calculatePriceForOffer(tempProducts: ArrayList<TempProductModel>): Int = ProductModelHelper.calculatePriceForOffer(this, tempProducts)

/**
 * True for the products of a promo campaign offer (they carry the offer's pseudo id) and for the
 * products of the boxakia suggestions section.
 */
val ProductModel.isPromoCampaignOfferORboxaki: Boolean
    get() = pseudoOfferId != null || cuisine?.parentCategoryId == "boxakia"
