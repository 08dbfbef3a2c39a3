package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.mappers.AssetMapper.mapToDomain
import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class PromoCampaignModel: EntityModel(), RealmObject {

    @PrimaryKey
    var _id: String = ""
    var name: String = ""
    var title: String = ""
    var shortDescription: String = ""
    var synergyTitle: String = ""
    var transactionsGroup: String = ""
    var businessVertical: String? = null
    var beginDate: Long = 0L
    var priority: Int = 0
    var multiplier: Int = 0
    var numberOfDaysThreshold: Int = 0
    var marketPlacePointsRate: Int = 0
    var onlyForNewUsers: Boolean = false
    var triggeredByClient: Boolean = false
    var visibleInShopMenu: Boolean = true
    var visibleInShopTile: Boolean = true
    var visibleOnlyWhenCardFound: Boolean = false
    var validForProductsInOffers: Boolean = false
    var overriddenByCouponSynergies: RealmList<String> = realmListOf()
    var cuisineIds: RealmList<String> = realmListOf()
    var segments: RealmList<String> = realmListOf()
    var drinkIds: RealmList<String> = realmListOf()
    var cardRelatedDetails: RealmList<CardDetailsModel> = realmListOf()
    var campaignModal: CampaignModalModel? = null
    var cartSuggestion: PromoCartSuggestionModel? = null
    var suggestions: RealmList<PromoCampaignDrinkingSuggestionsModel>? = realmListOf()
    // Keyed texts, colors and images of the campaign, looked up by the key enums' nameText
    var texts: RealmDictionary<String> = realmDictionaryOf()
    var colors: RealmDictionary<String> = realmDictionaryOf()
    var images: RealmDictionary<AssetModel> = realmDictionaryOf()

    fun getText(key: KmmTextKeysEnum): String? = texts[key.nameText]

    // A campaign can carry a text tag only when it has both its long and its short text
    fun hasLongAndShortTexts(): Boolean =
        !getText(KmmTextKeysEnum.LongTag).isNullOrEmpty() && !getText(KmmTextKeysEnum.ShortTag).isNullOrEmpty()

    fun isType(campaignType: KmmPromoCampaignType): Boolean = type == campaignType.nameText

    fun getColor(key: KmmColorsKeysEnum): String? = colors[key.nameText]

    fun getImage(key: KmmImageKeysEnum): KmmAsset? = images[key.nameText]?.mapToDomain()

    // Product, product-cuisine and offer promos: the types the product campaign lists hold
    val isProductCampaign: Boolean
        get() = type in listOf(KmmPromoCampaignType.PRODUCT_PROMO.nameText, KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText, KmmPromoCampaignType.OFFER_PROMO.nameText)

    // A campaign counts in the points banner when it gives market-place points
    fun shouldBeIncludedInBanner(): Boolean = marketPlacePoints

    //Promo
    var marketPlacePoints: Boolean = true

    var loyaltyType: String = ""
    var loyaltyEvent: String = ""
    /**
     * Defaults to 0 even though marketPlacePoints defaults to true.
     */
    var marketPlacePointsAmount: Int = 0
    // time/date stuff

    var endDate: Long = 0L


    var enabled: Boolean = true

    // Kept on the instance only, not stored in Realm
    @Ignore
    var hasAnimatedAtCart: Boolean = false

    var type: String = ""

    var drinkSuggestions: PromoCampaignDrinkingSuggestionsModel? = null

    var longDescription: String = ""

    var filter: DiscoverFilterModel? = null

    var image: KmmImageModel? = null
    var enabledOnTimeRanges: RealmList<DailyTimeRangeModel> = realmListOf()
    // Day names as stored; mapped to KmmDayEnum values by enabledOnWeekDays
    var enabledOnWeekDaysRaw: RealmList<String> = realmListOf()

    /**
     * Holds only the last mapped result; never read back, and not persisted.
     */
    @Ignore
    private var _enabledOnWeekDays: ArrayList<KmmDayEnum>? = null

    // Null when no days are stored; unknown day names fall back to SUNDAY
    var enabledOnWeekDays: ArrayList<KmmDayEnum>?
        set(value) {
            enabledOnWeekDaysRaw = value.orEmpty().map { it.nameText }.toRealmList()
        }
        get() {
            // Returns null for an empty list as well, so callers cannot tell "no days stored" from
            // "no restriction".
            if (enabledOnWeekDaysRaw.isNullOrEmpty()) return null
            // Rebuilt on every read, so the cached field always mirrors the current raw list; the
            // result is a fresh copy and edits to it are not persisted.
            _enabledOnWeekDays = ArrayList(enabledOnWeekDaysRaw.map { day -> KmmDayEnum.getDayValue(day) ?: KmmDayEnum.SUNDAY })
            return _enabledOnWeekDays
        }
}
