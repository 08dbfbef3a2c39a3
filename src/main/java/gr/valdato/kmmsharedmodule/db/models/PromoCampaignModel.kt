package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.realmListOf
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
    var campaignModal: CampaignModalModel? = null
    var cartSuggestion: PromoCartSuggestionModel? = null
    var cardRelatedDetails: RealmList<CardDetailsModel> = realmListOf()
    var suggestions: RealmList<PromoCampaignDrinkingSuggestionsModel> = realmListOf()
    var segments: RealmList<String> = realmListOf()
    var cuisineIds: RealmList<String> = realmListOf()
    var drinkIds: RealmList<String> = realmListOf()
    var overriddenByCouponSynergies: RealmList<String> = realmListOf()
    // Keyed texts, colors and images (keys: KmmTextKeysEnum / KmmColorsKeysEnum / KmmImageKeysEnum nameText)
    var texts: RealmList<PromoCampaignTextModel> = realmListOf()
    var colors: RealmList<PromoCampaignColorModel> = realmListOf()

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
    var images: RealmList<PromoCampaignImageModel> = realmListOf()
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
            enabledOnWeekDaysRaw.clear()
            value?.let { days -> enabledOnWeekDaysRaw.addAll(days.map { it.nameText }) }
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

    fun getText(key: KmmTextKeysEnum): String? = texts.firstOrNull { it.key == key.nameText }?.text

    fun getColor(key: KmmColorsKeysEnum): String? = colors.firstOrNull { it.key == key.nameText }?.color

    fun getImage(key: KmmImageKeysEnum): KmmImageModel? = images.firstOrNull { it.key == key.nameText }?.image
}
