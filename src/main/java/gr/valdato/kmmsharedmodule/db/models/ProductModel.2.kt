package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey

open class ProductModel: EntityModel(), RealmObject {
    @PrimaryKey
    @PersistedName("id")
    var id: Int = 0

    @PersistedName("activateFixedPriceInDate")
    var activateFixedPriceInDate: RealmInstant? = null

    @PersistedName("smallImage")
    var smallImage: String? = null

    @PersistedName("largeImage")
    var largeImage: String? = null

    @PersistedName("price")
    var price: Float = 0f

    @PersistedName("basePrice")
    var basePrice: Float = 0f

    @PersistedName("typeId")
    var typeId: Int = 0

    @PersistedName("description")
    var description: String? = null

    @PersistedName("cmsId")
    var cmsId: Int = 0

    @PersistedName("legalId")
    var legalId: Int = 0

    @PersistedName("isAvailable")
    var isAvailable: Boolean = false

    @PersistedName("isEnabled")
    var isEnabled: Boolean = false

    @PersistedName("isEnvFeeChargedForOfferGifts")
    var isEnvFeeChargedForOfferGifts: Boolean = false

    @PersistedName("discountSticker")
    var discountSticker: String? = null

    @PersistedName("isCustomPrice")
    var isCustomPrice: Boolean = false

    @PersistedName("updatedAt")
    var updatedAt: Double? = null

    @PersistedName("amountInStock")
    var amountInStock: Int = 1

    @PersistedName("maxOrderAmount")
    var maxOrderAmount: Int = 1

    @PersistedName("isEligibleForMyoBoxaki")
    var isEligibleForMyoBoxaki: Boolean = false

    @PersistedName("supermarketGroup")
    var supermarketGroup: Int = 0

    @PersistedName("uom")
    var uom: String? = null

    // Local-only flag, not stored in Realm
    @Ignore
    private var userFrequentPlate = false

    @PersistedName("wideImage")
    var wideImage: KmmImageModel? = null

    @PersistedName("volume")
    var volume: Double = 0.0

    @PersistedName("unitOfMeasurement")
    var unitOfMeasurement: String? = null

    @PersistedName("unitOfMeasurementDescription")
    var unitOfMeasurementDescription: String? = null

    @PersistedName("unitOfMeasurementBeginPrice")
    var unitOfMeasurementBeginPrice: Float = 0f

    @PersistedName("unitOfMeasurementFinalPrice")
    var unitOfMeasurementFinalPrice: Float = 0f
    fun isForYou(): Boolean {
        return userFrequentPlate
    }

    fun isStoreOfferProduct(): Boolean = supermarketGroup > 0

    /**
     * A zero cmsId, or one equal to typeId, marks the product as non-CMS. Example: typeId 7 with
     * cmsId 7 is true; typeId 7 with cmsId 9 is false.
     */
    fun isNonCmsProduct(): Boolean = cmsId == 0 || cmsId == typeId

    fun isDeposit(): Boolean = typeId == ApiConstants.TYPE_DEPOSIT
    fun isCredit(): Boolean = typeId == ApiConstants.TYPE_STORE_CREDIT
    fun isBundle(): Boolean = typeId == ApiConstants.TYPE_BUNDLE_OFFER_BASKET
    /**
     * Compares absolute values, so negative stock or limit counts are judged by size. Example:
     * maxOrderAmount 5, amountInStock 3 gives true; both default to 1, giving false.
     */
    fun isInBufferedStock(): Boolean = kotlin.math.abs(maxOrderAmount) > kotlin.math.abs(amountInStock)
    /**
     * A product is a shop product when its typeId matches none of the deposit, store credit or
     * bundle types.
     */
    fun isShopProduct(): Boolean = !isDeposit() && !isCredit() && !isBundle()

    fun isFixedPriceOffer(): Boolean {
        // Only store offer products count, and only with a positive price; a negative price fails
        // here even though hasFixedPrice accepts it.
        return isStoreOfferProduct() && price > 0
    }

    /**
     * Needs a non-empty sticker and a positive supermarketGroup, so a sticker on a product outside
     * a store offer yields false.
     */
    fun hasDiscountSticker(): Boolean = discountSticker != null && discountSticker != "" && supermarketGroup > 0

    /**
     * Any non-zero price counts, negative included, unlike isFixedPriceOffer which needs price
     * above zero.
     */
    fun hasFixedPrice(): Boolean = price != 0f

    /**
     * Logs name, price, id, cmsId and the stock fields only; image, description and price-unit
     * fields are left out.
     */
    override fun toString(): String {
        return buildString {
            append("Product")
            append(" = [")
            append("{name: ")
                .append(name)
            append("}, ")
            append("{price: ")
                .append(price)
            append("}, ")
            append("{id: ")
                .append(id)
            append("}, ")
            append("{cmsId: ")
                .append(cmsId)
            append("}, ")
            append("{amountInStock: ")
                .append(amountInStock)
            append("}, ")
            append("{maxOrderAmount: ")
                .append(maxOrderAmount)
            append("}")
            append("]")
        }
    }
}
