/*
 * Defines a Realm-stored quick filter with display data, id lists and ranges to filter by,
 * main-view placement and sorting, and optional nested filter, sorting and action models.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class QuickFilterModel: RealmObject {

    /**
     * Realm requires this id to be unique among stored QuickFilterModel objects.
     */
    @PrimaryKey
    var id: String = ""

    var title: String = ""
    var slug: String = ""
    var image: KmmImageModel? = null
    var type: String = ""
    /**
     * List fields start as empty lists, so they can be read without null checks.
     */
    var promoCampaigns: RealmList<String> = realmListOf()
    var offerTypes: RealmList<String> = realmListOf()
    var tasteIds: RealmList<String> = realmListOf()
    var shopIds: RealmList<String> = realmListOf()
    var isSelected: Boolean = false
    var ranges: RealmList<SectionRangeModel> = realmListOf()
    var visibleInMainView: Boolean = false
    var mainViewImage: KmmImageModel? = null
    var showBadge: Boolean = false
    var shopsLimit: Int = 0
    var mainViewPosition: Int = 0
    var mainViewSorting: RealmList<SortingModel> = realmListOf()
    var shopGroups: RealmList<String> = realmListOf()
    /**
     * These nested models default to null, so readers must handle their absence.
     */
    var generalFilterModel: GeneralFilterModel? = null
    var generalSortingModel: GeneralSortingModel? = null
    var generalActionModel: GeneralActionModel? = null

    // Read-only, so it is not part of the persisted schema
    val isAvailable: Boolean = true
}
