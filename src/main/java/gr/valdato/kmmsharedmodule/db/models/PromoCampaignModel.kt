package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

open class PromoCampaignModel: EntityModel(), RealmObject {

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
    val enabledOnWeekDays: ArrayList<KmmDayEnum>?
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
