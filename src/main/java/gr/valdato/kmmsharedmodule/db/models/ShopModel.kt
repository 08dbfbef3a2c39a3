/*
 * Holds one shop's data as mutable fields, mostly strings, flags and Realm lists or dictionaries
 * that start empty, and derives display values from them through computed getters. Delivery time
 * is chosen in order: time-slot supermarkets first, then DaaS shops, then the parsed estimation
 * string. The rating getters hide values until at least five ratings exist, and the buy limit goes
 * through getLimit on every read. Taste matching prefers merchant tags over taste info, and the
 * new-shop check compares the shifted activation date with the current time.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.base.KmmLocation
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.plus
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.toNegative
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmNgbAppNameEnum
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList

class ShopModel() {
    var id: String = ""
    var name: String? = null
    var street: String? = null
    var streetNo: String? = null
    var company: String? = null
    var phone: String? = null
    var country: String? = null
    var city: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var chain: String? = null
    var vanityUrl: String = ""
    var info: String? = null
    var minimumAllowedDeliveryOrderTotalPrice = 0
    var minimumAllowedTakeAwayOrderTotalPrice = 0
    var businessVertical: String? = null
    var cuisines: String = ""
    var deliveryEstimationTime: String? = null
    var takeAway = false
    var delivery = false
    var ratingOverall = 0.0
    var isAvailable = false
    var ratingCounter = 0
    var collectionType = 0
    var postalCode: String? = null
    var backgroundImage: KmmImageModel? = null
    var logoImage: KmmImageModel? = null
    var region: String? = null

    var openingHours: RealmList<String> = realmListOf()

    var offerStickers: RealmList<String> = realmListOf()
    var offerTypeEnums: RealmList<String> = realmListOf()
    var promoCampaigns: RealmList<String> = realmListOf()

    var createdAt: Long = 0L
    var groups: RealmList<String> = realmListOf()
    var tagsByMerchant: RealmList<TasteInfoModel> = realmListOf()
    var tasteInfo: RealmList<TasteInfoModel> = realmListOf()

    var isDaas = false
    /**
     * Starts at the 1.toNegative() sentinel, which deliveryTime treats as no projection and
     * replaces with preparation time plus area shipping time.
     */
    var projectedDeliveryETA = 1.toNegative()
    var dateOfShopActivation: Long = 0

    var groupings: RealmList<String> = realmListOf()
    var sortingWeights: RealmDictionary<Double> = realmDictionaryOf()
    var supermarketGroup: Int = 0
    var isSuperMarket: Boolean = false
    var daasAreaShippingTime: Int = 0

    var merchantConnected: Boolean = false

    var isExclusive: Boolean = false
    var isBoosted: Boolean = false

    var preparationEstimationTime: Int = 0

    var volumeMeasurementLimit: Double = 0.0
    var hasVolumeMeasurement: Boolean = false
    var hasPlasticBagSelection: Boolean = false
    var disablePlasticBagSelection: Boolean = false
    var plasticBagPrice: Int = 0

    var loyaltyPointsToRedeemRate: Int = 1200
    var loyaltyRuleStepInEuroForRedemption: Int = 3

    var supportsLoyaltyCard: Boolean = false
    var supportsTip: Boolean = false
    var isCash: Boolean = false
    var isCard: Boolean = false

    var timeTablesV2: RealmList<TimeTableModelV2> = realmListOf()

    var nextOpeningDate: Long? = null

    var collectionCampaigns: RealmList<CollectionCampaignModel> = realmListOf()
    var loyaltyCardLoginMethod: String = ""

    var isProductCommentsAllowed: Boolean = true

    var daasAvailability: Boolean = true
    var isDaasAreaAvailable: Boolean = true

    var lastUserOrder: String = ""
    var taxNumber: String = ""

    var hasInvoiceOption: Boolean = false
    var hasPosPaymentMethod: Boolean = false
    var hasTimeSlots: Boolean = false
    var deliveryFees: RealmList<DeliveryFeeModel> = realmListOf()

    /*
    CAMPAIGN FIELDS
     */
    var brandIds: RealmList<String> = realmListOf()

    var legalInfo: ShopLegalInfoModel? = null
    var isEligibleForMyoBoxaki: Boolean = false

    var premiumDisplayedCounter: Int = 0
    var premiumDisplayedDateString: String = ""

    var cuisinesByMerchant: RealmList<CuisineByMerchantModel> = realmListOf()
    var isLoyaltyCardMandatoryForOrder: Boolean = false
    var isOpenForDelivery = false

    var menuDisplayString: String? = null

    var noProductReplacement: Boolean = false
    var smartProductReplacement: Boolean = false
    var phoneProductReplacement: Boolean = false

    var beginBannedDate: Long = 0
    var endBannedDate: Long = 0
    var beginBannedHour: Long = 0
    var endBannedHour: Long = 0
    var resetTimeStamp: Long = 0
    var revertSwitchBackOn: Long = 0

    var lastOrderDateAt: Long? = null

    var shouldShowAD: Boolean = false

    /**
     * Raw stored value with no check on write; every read through productBuyLimit or
     * productBuyLimitSafe applies getLimit.
     */
    private var _productBuyLimit = 0

    /**
     * Example: setting 1 reads back as 99, while setting 5 reads back as 5.
     */
    var productBuyLimit: Int
        get() = getLimit(_productBuyLimit)
        set(value) {
            _productBuyLimit = value
        }

    val deliveryTime: Int
        get() {

            // Time-slot supermarkets report 0 before the DaaS and estimation branches run, so this
            // check has to stay first.
            if (isSuperMarket && hasTimeSlots) {
                return 0
            }

            if (isDaas) {
                val daasDeliveryTime = preparationEstimationTime + daasAreaShippingTime
                // Example: preparation 10 and shipping 15 with the ETA still at the sentinel give
                // 25, while a projected ETA of 40 gives 40.
                return if (projectedDeliveryETA != 1.toNegative()) {
                    projectedDeliveryETA
                } else {
                    daasDeliveryTime
                }
            }

            var time = 0
            // Text such as "20-30" makes toInt throw, and the catch below leaves time at 0, the
            // same as a null or empty string.
            if (!deliveryEstimationTime.isNullOrEmpty()) {
                try {
                    time = deliveryEstimationTime!!.toInt()
                } catch (e: Exception) {
                    // Unparseable value falls back to 0
                }
            }

            return time
        }

    val location: KmmLocation
        get() = KmmLocation(latitude, longitude)

    val paymentNbgAppName: String
        get() {
            // businessVerticalEnum only yields FOOD or GROCERIES, so every shop gets one of these
            // two checkout app names.
            val nbgAppName = if (businessVerticalEnum == KmmBusinessTypeEnum.GROCERIES) {
                KmmNgbAppNameEnum.CHECKOUT_GROCERIES
            } else {
                KmmNgbAppNameEnum.CHECKOUT_FOOD
            }
            return nbgAppName.appNameText
        }

    /**
     * Returns the same value as the productBuyLimit getter.
     */
    val productBuyLimitSafe: Int get() = getLimit(_productBuyLimit)

    val ratingCounterForShop: Int
        get() {
            // Fewer than five ratings reads as 0, the same threshold ratingForShop uses to return
            // 0.0.
            return if (ratingCounter < 5) {
                0
            } else {
                ratingCounter
            }
        }

    val ratingForShop: Double
        get() {
            return if (ratingCounter >= 5) {
                ratingOverall
            } else {
                0.0
            }
        }

    val tagIds: ArrayList<String>
        get() {
            // Reads only tasteInfo, unlike hasTaste, which uses tagsByMerchant first when it is
            // not empty.
            return tasteInfo.map { it.tasteId }.toCollection(arrayListOf())
        }

    val businessVerticalEnum: KmmBusinessTypeEnum
        get() {
            // Null or an exact match of the FOOD name text gives FOOD, and any other string gives
            // GROCERIES.
            return if (businessVertical == null) KmmBusinessTypeEnum.FOOD
            else if (businessVertical == KmmBusinessTypeEnum.FOOD.nameText) KmmBusinessTypeEnum.FOOD
            else KmmBusinessTypeEnum.GROCERIES
        }

    fun hasTaste(taste: TasteModel?): Boolean {
        if (taste == null) return false
        val tagIds = arrayListOf<String>()

        // When merchant tags exist, they fully replace tasteInfo for matching, and the two lists
        // are never merged.
        if (tagsByMerchant.isNotEmpty()) {
            for (model in tagsByMerchant) {
                tagIds.add(model.tasteId)
            }
        } else {
            for (model in tasteInfo) {
                tagIds.add(model.tasteId)
            }
        }

        for (tagId in tagIds) {
            if (tagId == taste._id) {
                return true
            }
        }

        return false
    }

    fun isNewShop(daysForShopNewTag: Int?): Boolean {
        // Elvis binds tighter than the comparison, so null, zero and negative inputs all fall back
        // to 30 days; for example, null gives 30 and 7 gives 7.
        val daysConfig = if (daysForShopNewTag ?: 0 <= 0) 30 else daysForShopNewTag ?: 0
        // The extra day means a configured 30 keeps the shop new until the activation date plus 31
        // days passes.
        val dateOfShopActivation = this.dateOfShopActivation.toTimestampInMillis().toLocalDateTimeSafe().plus(days = daysConfig + 1)
        val currentDate = currentLocalDateTime()
        // Only the sign of compareTo is used; a positive result means the shifted activation date
        // is still after now.
        val daysRemaining = dateOfShopActivation.compareTo(currentDate)
        return daysRemaining > 0
    }

    fun isPopularBrand(chains: ArrayList<ChainModel>): Boolean {
        // Chains without a chainKey are dropped, so a shop whose chain is null never matches.
        val popularChainIds = chains.mapNotNull {
            it.chainKey
        }.toCollection(arrayListOf())

        return popularChainIds.contains(chain)
    }

    companion object {
        fun getLimit(limit: Int?): Int {
            // Null, zero, negative or 1 gives 99; for example, 0 gives 99 and 2 gives 2.
            return if (limit == null || limit < 2) 99 else limit
        }
    }
}
