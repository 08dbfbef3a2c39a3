/*
 * Realm embedded object for a promo cart suggestion's settings, storing weekdays as strings and
 * exposing them as a KmmDayEnum list through enabledOnWeekDays.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore

class PromoCartSuggestionModel : EmbeddedRealmObject {
    var enabled: Boolean = true
    var enabledOnWeekDaysRaw: RealmList<String> = realmListOf()
    /**
     * Not persisted by Realm; each get rebuilds it from the raw strings.
     */
    @Ignore
    private var enabledOnWeekDaysEnums: ArrayList<KmmDayEnum>? = null
    var enabledOnWeekDays: ArrayList<KmmDayEnum>?
        get() {
            // An empty stored list reads back as null, not as an empty list.
            if (enabledOnWeekDaysRaw.isNotEmpty()) {
                // A string getDayValue cannot match becomes SUNDAY.
                enabledOnWeekDaysEnums = ArrayList(enabledOnWeekDaysRaw.map { dayRaw ->
                    KmmDayEnum.getDayValue(dayRaw) ?: KmmDayEnum.SUNDAY
                })
                return enabledOnWeekDaysEnums
            }
            return null
        }
        set(inputList) {
            // Clearing first makes a null input leave no stored days.
            enabledOnWeekDaysRaw.clear()
            enabledOnWeekDaysEnums = inputList
            if (inputList != null) {
                enabledOnWeekDaysRaw.addAll(inputList.map { dayEnum ->
                    dayEnum.nameText
                })
            }
        }

    var cuisineIds: RealmList<String> = realmListOf()
    var timeRanges: RealmList<DailyTimeRangeModel> = realmListOf()
}
