/*
 * Realm-persisted section record holding display text, images, shop selection limits and id lists,
 * and optional filter, sorting and action models. The stored string type is turned into
 * KmmSectionType on each read, and isRecentOrdersSection combines that type with a flag on the
 * filter model.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class SectionModel : RealmObject {

    /**
     * Realm keys objects by this field, so each stored section needs its own _id; two objects left
     * at the empty default would clash.
     */
    @PrimaryKey
    var _id: String = ""
    var title: String = ""
    var slug: String = ""
    var subtitle: String = ""
    var buttonTitle: String = ""

    var image: KmmImageModel? = null

    var smallImage: KmmImageModel? = null

    var minimumShopsNumber: Int = 0
    var maximumShopsNumber: Int = 10
    var sortingMethod: String = SectionSortingMethodEnum.DEFAULT.value
    var type: String = ""

    var businessVertical: String? = null

    var promoCampaigns: RealmList<String> = realmListOf()
    var shopIds: RealmList<String> = realmListOf()
    var shopGroups: RealmList<String> = realmListOf()
    var ranges: RealmList<SectionRangeModel> = realmListOf()
    var generalFilterModel: GeneralFilterModel? = null
    var generalSortingModel: GeneralSortingModel? = null
    var generalActionModel: GeneralActionModel? = null
    var cuisinesSchedule: RealmList<CuisinesScheduleModel> = realmListOf()
    var filter: DiscoverFilterModel? = null

    var info: AttributedTextModel? = null
    var shopViewType: String = ""

    /**
     * Computed from type on every access and has no backing field, so Realm does not store it.
     */
    val typeEnum: KmmSectionType? get() = KmmSectionType.getType(type)

    fun isRecentOrdersSection(): Boolean {
        // True only for the Shops type with displayRecentOrderShops set; a null filter model
        // yields null, which orFalse maps to false.
        return type == KmmSectionType.Shops.value && generalFilterModel?.displayRecentOrderShops.orFalse()
    }

}
