/*
 * Models one consent category: the raw type string is resolved through TrackerCategoryEnum.safeGet
 * on every read, and that resolved value picks the localized title, the description and the fixed
 * list of TrackerModel entries shown under the category. The user's own choice lives in enabled,
 * while isEnabled also reports true for categories built as necessary.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Tracker category with its consent state.
 */
class TrackerCategory(private var type: String, val isNecessary: Boolean) {
    var enabled = false

    /**
     * Any resolved value other than General, Necessary or Advertisement, which leaves Performance,
     * falls to the performance texts; name uses the same split.
     */
    val description get() = when (this.enum) {
        TrackerCategoryEnum.General -> MR.strings.tr_general.getStringRes()
        TrackerCategoryEnum.Necessary -> MR.strings.tr_necessary.getStringRes()
        TrackerCategoryEnum.Advertisement -> MR.strings.tr_advertise.getStringRes()
        else -> MR.strings.tr_performance.getStringRes()
    }


    val enum get() = TrackerCategoryEnum.safeGet(this.type)

    val name
        get() =
           when (this.enum) {
                TrackerCategoryEnum.General -> MR.strings.tr_general_title.getStringRes()
                TrackerCategoryEnum.Necessary -> MR.strings.tr_necessary_title.getStringRes()
                TrackerCategoryEnum.Advertisement -> MR.strings.tr_advertise_title.getStringRes()
                else -> MR.strings.tr_performance_title.getStringRes()
            }

    /**
     * A new list is built on each read, so changes to the returned list are not kept, and General
     * yields an empty list.
     */
    val trackers: ArrayList<TrackerModel> get() {
        val result = arrayListOf<TrackerModel>()
        when (this.enum) {
            TrackerCategoryEnum.General -> {
            }
            TrackerCategoryEnum.Necessary -> {
                result.add(TrackerModel(TrackerType.Crashlytics))
            }
            TrackerCategoryEnum.Advertisement -> {
                result.add(TrackerModel(TrackerType.FacebookSDK))
                result.add(TrackerModel(TrackerType.MoEngage))
            }
            else -> {
                result.add(TrackerModel(TrackerType.Analytics))
                result.add(TrackerModel(TrackerType.Performance))
            }
        }
        return  result
    }

    /**
     * A necessary category counts as enabled even while its stored flag is false.
     */
    val isEnabled get() = (enabled || this.isNecessary)
}
