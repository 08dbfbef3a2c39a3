package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class ProductModel : EntityModel(), RealmObject {
    /* Core */
    @PrimaryKey
    override var id: String = ""
    var updatedAt: Double? = null

    /* Basic opt props */
    var brand: String? = null

    var brandObject: ProductBrandModel? = null

    var cuisine: CuisineModel? = null

    var category: CategoryModel? = null

    var isAvailable: Boolean = false
    var isEnabled: Boolean = false
    var isEligibleForMyoBoxaki: Boolean = false
    var comments: String? = null

    var storeOfferDetails: StoreOfferDetailsModel? = null
    var isInStoreOfferProduct: Boolean = false
    var productIdForOrder: String? = null
    var type: String? = null
    var typeId: Int = 0
    var minItems: Int = 0
    var description: String? = null
    var shortDescription: String? = null

    var isCustomPrice: Boolean = false

    var image: KmmImageModel? = null

    var wideImage: KmmImageModel? = null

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
     * Default upper limit of 10000 items applies when no other limit is set.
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

    var productIndex: Long = 0L

    // ---------- Not persisted ----------
    @Ignore var pseudoOfferId: String? = null
    @Ignore var pseudoProductId: String? = null

    /* Optionals */
    var discountSticker: String? = null

    var isOffer: Boolean = false

    var unitOfMeasurement: String? = null

    var unitOfMeasurementBeginPrice: Float = 0f
    var unitOfMeasurementFinalPrice: Float = 0f
    var stepToUomDescription: String? = null
    var unitOfMeasurementDescription: String? = null

    var promoCampaigns: RealmList<String> = realmListOf()
    var supermarketGroup: Int = 0
    var volume: Double = 0.0
    var plateScore: Double = 0.0
    var drinkId: String? = null
    /**
     * Defaults to true, unlike the other flags, so a new product is displayable until set
     * otherwise.
     */
    var displayable: Boolean = true
    var isWeighed: Boolean = false
    var chargingPolicy: String = ""
    var minimumRequiredChoices: Int = 0
    var minOrderItemsPrice: Int = 0
    /**
     * Null means no per-order quantity limit is set, which differs from zero.
     */
    var maxQuantityPerOrder: Int? = null
    var loyaltyRuleStepInEuroForRedemption: Int = 0

    // ---------- Not persisted ----------
    @Ignore
    var productScore: Float = 0f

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

    open class Taste : EmbeddedRealmObject, ProductBadge

    /**
     * Embedded Taste objects are owned by this product and are not stored as separate records.
     */
    var tastes: RealmList<Taste> = realmListOf()

}
