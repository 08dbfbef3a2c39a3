/*
 * Realm-persisted record for one section, holding its texts, images, shop count bounds, sorting,
 * type, shop and campaign lists, and nested filter, sorting and action objects. Two helpers
 * classify the section by reading the nested general filter.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.base.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignName
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmSectionType
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class SectionModel : RealmObject {
    @PrimaryKey
    var _id: String = ""
    var title: String = ""
    var slug: String = ""
    var subtitle: String = ""
    var buttonTitle: String = ""
    var image: KmmImageModel? = null
    var smallImage: KmmImageModel? = null
    /**
     * Shop count bounds default to 0 and 10.
     */
    var minimumShopsNumber: Int = 0
    var maximumShopsNumber: Int = 10
    /**
     * The enum's string value is stored, not the enum itself, and it starts as DEFAULT.
     */
    var sortingMethod: String = SectionSortingMethodEnum.DEFAULT.value
    var type: String = ""
    var promoCampaigns: RealmList<String> = realmListOf()
    var shopIds: RealmList<String> = realmListOf()
    var shopGroups: RealmList<String> = realmListOf()
    var ranges: RealmList<SectionRangeModel> = realmListOf()
    var generalFilterModel: GeneralFilterModel? = null
    var generalSortingModel: GeneralSortingModel? = null
    var generalActionModel: GeneralActionModel? = null
    var cuisinesSchedule: RealmList<CuisinesScheduleModel> =
        realmListOf()
    var filter: DiscoverFilterModel? = null
    var info: AttributedTextModel? = null
    var shopViewType: String = ""


    /**
     * True only when shopCampaigns contains HAPPY_HOUR's nameText; a null filter or list gives
     * null, and comparing with true turns that into false.
     */
    fun isHappyHour(): Boolean =
        generalFilterModel?.shopCampaigns?.contains(KmmPromoCampaignName.HAPPY_HOUR.nameText) == true

    /**
     * Both conditions must hold; orFalse is applied to the flag, which is null when
     * generalFilterModel is absent.
     */
    fun isRecentOrdersSection(): Boolean =
        type == KmmSectionType.Shops.value && generalFilterModel?.displayRecentOrderShops.orFalse()
}
