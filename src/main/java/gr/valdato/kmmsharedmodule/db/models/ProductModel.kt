/*
 * Defines a product record that Realm stores, along with an embedded Taste badge type and a
 * companion that gives Realm the class name, a factory and a hand-built schema. Fields marked
 * @Ignore live only on the Kotlin instance and have no schema entry. Every other field has one
 * matching createPropertyInfo entry, with nullability matching the Kotlin type. The small
 * predicate methods read stored fields such as supermarketGroup, price, cmsId, typeId and the
 * stock amounts, so changing those fields changes what the predicates report. Adding, renaming or
 * removing a stored field means editing both the property and the list in io_realm_kotlin_schema.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.ProductBadge
import gr.valdato.kmmsharedmodule.utils.enums.KmmExtraChargingPolicy
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

open class ProductModel : EntityModel(), RealmObject {
    /* Core */
    @PrimaryKey
    var id: String = ""
    /**
     * The schema marks this double as nullable, so a missing timestamp is stored as null rather
     * than as zero.
     */
    var updatedAt: Double? = null

    /* Basic opt props */
    var brand: String? = null

    /**
     * A linked object, separate from the plain brand string above; the schema declares it as a
     * nullable link to ProductBrandModel.
     */
    var brandObject: ProductBrandModel? = null

    var cuisine: CuisineModel? = null

    var category: CategoryModel? = null

    /**
     * Indexed in the schema (ninth argument true), together with collectionType,
     * isInStoreOfferProduct and supermarketGroup, which speeds up equality queries on these four
     * fields.
     */
    var isAvailable: Boolean = false
    var isEnabled: Boolean = false
    var isEligibleForMyoBoxaki: Boolean = false
    var comments: String? = null

    var storeOfferDetails: StoreOfferDetailsModel? = null
    /**
     * A stored flag, distinct from isStoreOfferProduct(), which works out its answer from
     * supermarketGroup instead, so the two can disagree.
     */
    var isInStoreOfferProduct: Boolean = false
    var productIdForOrder: String? = null
    var type: String? = null
    /**
     * Compared with cmsId in isNonCmsProduct().
     */
    var typeId: Int = 0
    var minItems: Int = 0
    var description: String? = null
    var shortDescription: String? = null

    var isCustomPrice: Boolean = false

    var image: KmmImageModel? = null

    var wideImage: KmmImageModel? = null

    /**
     * A Realm list of KmmImageModel links that defaults to an empty list, never null, matching the
     * non-nullable list entry in the schema; the same holds for details, groupings, selections,
     * promoCampaigns and tastes.
     */
    var images: RealmList<KmmImageModel> = realmListOf()
    var imageLarge: String? = null
    var name: String = ""
    var uom: String? = null

    var details: RealmList<ProductDetailModel> = realmListOf()

    var boxEventType: String? = null
    var rule: String = ""
    var price: Float = 0f
    var quantity: Int = 0
    var beginPrice: Float = 0f

    var groupings: RealmList<String> = realmListOf()
    var hasZeroContributionInMinOrderPriceLimit: Boolean = false
    var hasZeroCommission: Boolean = false
    /**
     * A new instance allows up to 10000 items until a loaded or assigned value replaces it.
     */
    var maxItems: Int = 10000
    var categoryKind: String? = null
    var envFee: Int? = null
    var isEnvFeeChargedForOfferGifts: Boolean = false

    var selections: RealmList<ProductSelectionModel> = realmListOf()
    var company: String? = null
    var infoEl: String? = null
    var collectionType: Int = 0

    // Not persisted
    @Ignore
    var offerScore: Float = 0f

    /**
     * A Long field stored with Realm's integer property type, the same type the Int fields use.
     */
    var productIndex: Long = 0L

    // ---------- Not persisted ----------
    @Ignore var pseudoOfferId: String? = null
    @Ignore var pseudoProductId: String? = null

    /* Optionals */
    var discountSticker: String? = null

    /**
     * Stored independently of the offer predicates below, none of which read it.
     */
    var isOffer: Boolean = false

    var unitOfMeasurement: String? = null

    var unitOfMeasurementBeginPrice: Float = 0f
    var unitOfMeasurementFinalPrice: Float = 0f
    var stepToUomDescription: String? = null
    var unitOfMeasurementDescription: String? = null

    var promoCampaigns: RealmList<String> = realmListOf()
    /**
     * Any value above zero makes isStoreOfferProduct(), and through it isFixedPriceOffer(), return
     * true. hasDiscountSticker() also requires it.
     */
    var supermarketGroup: Int = 0
    var volume: Double = 0.0
    var plateScore: Double = 0.0
    var drinkId: String? = null
    var displayable: Boolean = true
    var isWeighed: Boolean = false
    /**
     * Kept as a raw string; getChargingPolicy_2() maps it to KmmExtraChargingPolicy on each call.
     */
    var chargingPolicy: String = ""
    var minimumRequiredChoices: Int = 0
    var minOrderItemsPrice: Int = 0
    /**
     * Nullable in both the class and the schema, so an absent value is stored as null rather than
     * as zero.
     */
    var maxQuantityPerOrder: Int? = null
    var loyaltyRuleStepInEuroForRedemption: Int = 0

    // ---------- Not persisted ----------
    @Ignore
    var productScore: Float = 0f

    /**
     * Read by isForYou(). Because it is not stored, it holds only what code set on this particular
     * instance and starts as false on any new one.
     */
    @Ignore
    var userFrequentPlate: Boolean = false

    // Analytics, not persisted
    @Ignore
    var analyticsCampaignName: String = ""

    @Ignore
    var analyticsCampaignId: String = ""

    @Ignore
    var analyticsCreativeSlot: String = ""

    // ---------- EMBEDDED children ----------

    open class Taste : EmbeddedRealmObject, ProductBadge {
        var title: String = ""
        var image: KmmImageModel? = null

        /**
         * badgeTitle and badgeImage pass title and image through unchanged, so a Taste can be used
         * wherever a ProductBadge is expected.
         */
        override val badgeTitle: String
            get() = title

        override val badgeImage: KmmImageModel?
            get() = image
    }

    /**
     * Taste is embedded, so it has no primary key and exists only inside the tastes list of its
     * owning ProductModel; the schema entry links this list to Taste::class.
     */
    var tastes: RealmList<Taste> = realmListOf()

    /* From the second schema of this model */
    var activateFixedPriceInDate: RealmInstant? = null
    var smallImage: String? = null
    var largeImage: String? = null
    var basePrice: Float = 0f
    /**
     * Zero here, or a value equal to typeId, makes isNonCmsProduct() return true.
     */
    var cmsId: Int = 0
    var legalId: Int = 0
    /**
     * Both stock fields start at 1, so a fresh instance is not reported as in buffered stock.
     */
    var amountInStock: Int = 1
    var maxOrderAmount: Int = 1

    fun isForYou(): Boolean {
        return userFrequentPlate
    }

    /**
     * Zero and negative groups both count as not a store offer product.
     */
    fun isStoreOfferProduct(): Boolean = supermarketGroup > 0

    /**
     * For example, cmsId 0 gives true whatever typeId is, cmsId 7 with typeId 7 gives true, and
     * cmsId 7 with typeId 3 gives false.
     */
    fun isNonCmsProduct(): Boolean = cmsId == 0 || cmsId == typeId

    /**
     * Compares magnitudes, so signs are ignored: maxOrderAmount 5 with amountInStock -3 gives 5 >
     * 3, true, while 2 against 4 gives false. kotlin.math.abs leaves Int.MIN_VALUE negative, so
     * that value compares below every other magnitude.
     */
    fun isInBufferedStock(): Boolean = kotlin.math.abs(maxOrderAmount) > kotlin.math.abs(amountInStock)

    /**
     * Needs both a positive supermarketGroup and a strictly positive price. Group 2 with price 3.5
     * gives true; group 2 with price 0 or a negative price gives false, as does group 0 with any
     * price.
     */
    fun isFixedPriceOffer(): Boolean {
        return isStoreOfferProduct() && price > 0
    }

    /**
     * Null and the empty string both count as no sticker, while a string of spaces counts as a
     * sticker. Even a non-empty sticker is ignored unless supermarketGroup is above zero.
     */
    fun hasDiscountSticker(): Boolean = discountSticker != null && discountSticker != "" && supermarketGroup > 0

    /**
     * Any non-zero price counts, negative ones included, unlike isFixedPriceOffer(), which needs a
     * price above zero. NaN also passes, because NaN never equals 0f.
     */
    fun hasFixedPrice(): Boolean = price != 0f

    /**
     * Reports only six fields. For example, name Pita, price 2.5, id p1, cmsId 0 and both stock
     * amounts at 1 yield Product = [{name: Pita}, {price: 2.5}, {id: p1}, {cmsId: 0},
     * {amountInStock: 1}, {maxOrderAmount: 1}].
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

    /**
     * Converts on every call without caching; what comes back for a string that getEnum does not
     * recognise depends on KmmExtraChargingPolicy.
     */
    fun getChargingPolicy_2(): KmmExtraChargingPolicy {
        return KmmExtraChargingPolicy.getEnum(chargingPolicy.getOrEmpty())
    }

    /**
     * The Realm runtime reads these members to map the Kotlin class to its stored schema and to
     * create new instances.
     */
    companion object : RealmObjectCompanion {

        override val io_realm_kotlin_class: KClass<ProductModel> = ProductModel::class

        /**
         * Must match the class name passed to ClassInfo.create in io_realm_kotlin_schema.
         */
        override val io_realm_kotlin_className: String = "ProductModel"

        /**
         * Declared lateinit with no assignment here, so reading it before something assigns it
         * throws UninitializedPropertyAccessException; the same holds for
         * io_realm_kotlin_classKind.
         */
        override lateinit var io_realm_kotlin_fields: Map<String, KMutableProperty1<RealmObject, Any?>>

        /**
         * Left null here. The schema marks id as the primary key separately, through the eighth
         * argument of its entry and the primary key name given to ClassInfo.create.
         */
        override var io_realm_kotlin_primaryKey: KMutableProperty1<ProductModel, Any?>? = null

        override lateinit var io_realm_kotlin_classKind: RealmClassKind

        /**
         * Returns a new unmanaged instance carrying all the field defaults above.
         */
        override fun io_realm_kotlin_newInstance(): Any {
            return ProductModel()
        }

        override fun io_realm_kotlin_schema(): Any {
            // The 71 equals the number of createPropertyInfo entries in the list below, and id is
            // named as the primary key column.
            val classInfo = ClassInfo.create("ProductModel", "id", 71L, false, false)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val doubleType = PropertyType.RLM_PROPERTY_TYPE_DOUBLE
            val floatType = PropertyType.RLM_PROPERTY_TYPE_FLOAT
            val objectType = PropertyType.RLM_PROPERTY_TYPE_OBJECT
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            // List properties pair an element type with this collection type. For object lists,
            // the link target names the element class, as with selections, images, details and
            // tastes.
            val listCollection = CollectionType.RLM_COLLECTION_TYPE_LIST
            val boolType = PropertyType.RLM_PROPERTY_TYPE_BOOL
            // Arguments: name, public name, type, collection type, link target, link origin,
            // nullable, primary key, indexed, full-text indexed.
            val properties = listOf(
                createPropertyInfo("id", "", stringType, noCollection, null, "", false, true, false, false),
                createPropertyInfo("updatedAt", "", doubleType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("brand", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("imageLarge", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("name", "", stringType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("price", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("cuisine", "", objectType, noCollection, CuisineModel::class, "", true, false, false, false),
                createPropertyInfo("category", "", objectType, noCollection, CategoryModel::class, "", true, false, false, false),
                createPropertyInfo("type", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("rule", "", stringType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("categoryKind", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("quantity", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("uom", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("beginPrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("groupings", "", stringType, listCollection, null, "", false, false, false, false),
                createPropertyInfo("hasZeroContributionInMinOrderPriceLimit", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("hasZeroCommission", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isAvailable", "", boolType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("description", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("shortDescription", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("collectionType", "", intType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("infoEl", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("selections", "", objectType, listCollection, ProductSelectionModel::class, "", false, false, false, false),
                createPropertyInfo("company", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("comments", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("typeId", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isCustomPrice", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isEnabled", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("storeOfferDetails", "", objectType, noCollection, StoreOfferDetailsModel::class, "", true, false, false, false),
                createPropertyInfo("isInStoreOfferProduct", "", boolType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("productIdForOrder", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("minItems", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("maxItems", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("boxEventType", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("loyaltyRuleStepInEuroForRedemption", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("image", "", objectType, noCollection, KmmImageModel::class, "", true, false, false, false),
                createPropertyInfo("wideImage", "", objectType, noCollection, KmmImageModel::class, "", true, false, false, false),
                createPropertyInfo("images", "", objectType, listCollection, KmmImageModel::class, "", false, false, false, false),
                createPropertyInfo("isEligibleForMyoBoxaki", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("productIndex", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("drinkId", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("discountSticker", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("isOffer", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("unitOfMeasurement", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("unitOfMeasurementBeginPrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("unitOfMeasurementFinalPrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("stepToUomDescription", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("unitOfMeasurementDescription", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("details", "", objectType, listCollection, ProductDetailModel::class, "", false, false, false, false),
                createPropertyInfo("promoCampaigns", "", stringType, listCollection, null, "", false, false, false, false),
                createPropertyInfo("supermarketGroup", "", intType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("volume", "", doubleType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("plateScore", "", doubleType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("displayable", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isWeighed", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("chargingPolicy", "", stringType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("minimumRequiredChoices", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("minOrderItemsPrice", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("maxQuantityPerOrder", "", intType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("envFee", "", intType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("isEnvFeeChargedForOfferGifts", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("brandObject", "", objectType, noCollection, ProductBrandModel::class, "", true, false, false, false),
                createPropertyInfo("tastes", "", objectType, listCollection, Taste::class, "", false, false, false, false),
                createPropertyInfo("activateFixedPriceInDate", "", PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP, noCollection, null, "", true, false, false, false),
                createPropertyInfo("smallImage", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("largeImage", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("basePrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("cmsId", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("legalId", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("amountInStock", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("maxOrderAmount", "", intType, noCollection, null, "", false, false, false, false)
            )
            // Pairs the class info with the property list, whose order differs from the order of
            // the field declarations above.
            return RealmClassImpl(classInfo, properties)
        }
    }
}
