/*
 * Realm-stored menu category tree, plus companion getters for the sections the client builds
 * itself. Each getter runs on every access and returns a new, unmanaged instance with a localized
 * name, so changing one result never affects the next read. These built sections all have fixed
 * string ids and negative indexes.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A category of a shop's menu, with its sub-categories nested inside it.
 */
open class ShopCategoryModel : RealmObject {
    @PrimaryKey
    var _id: String = ""
    /**
     * Children are full Realm objects of the same type, so each sub-category is its own record,
     * linked from its parent.
     */
    var subCategories: RealmList<ShopCategoryModel> = realmListOf()
    var image: KmmImageModel? = null
    var name: String = ""
    var categoryIndex: Int = 0
    var enabled: Boolean = false
    var isSuperCategory: Boolean = false
    var parentCategoryId: String = ""
    var collectionType: Int = 0
    var shopId: String = ""
    var supermarketGroup: Int = 0

    companion object {
        // the name of the menu's suggestions category, built by the app and matched by name
        val suggestionsTitle: String
            get() = MR.strings.suggestions.getStringRes()

        // The fixed menu sections that are not server categories (offers, previous orders and the
        // suggestions, "boxakia"), with the ids and indexes the menu code matches them by
        val offersSuperCategory: ShopCategoryModel
            get() = ShopCategoryModel().apply {
                // The index -5 is shared with combinationOffersSubCategory, whose parentCategoryId
                // points at this id. This section has no parent of its own.
                _id = "store_offers"
                name = getStringRes(MR.strings.filter_type_offers)
                categoryIndex = -5
                enabled = true
                isSuperCategory = true
            }

        val previousOrdersCategory: ShopCategoryModel
            get() = ShopCategoryModel().apply {
                _id = "previous_orders"
                name = getStringRes(MR.strings.recent_orders)
                categoryIndex = -20
                enabled = true
                // The parent id equals the category's own id, so this category is its own parent,
                // unlike offersSuperCategory, which leaves the parent empty.
                parentCategoryId = "previous_orders"
            }

        val boxakiaCategory: ShopCategoryModel
            get() = ShopCategoryModel().apply {
                _id = "boxakia"
                name = suggestionsTitle
                categoryIndex = -15
                enabled = true
                // Like previousOrdersCategory, this category names itself as its parent.
                parentCategoryId = "boxakia"
            }

        // The supermarket combined offers under the offers section, with the id, name and index
        // the product transformer files those offers under
        val combinationOffersSubCategory: ShopCategoryModel
            get() = ShopCategoryModel().apply {
                _id = "combined_offers"
                name = getStringRes(MR.strings.it_is_beneficial_for_you)
                categoryIndex = -5
                enabled = true
                // Links this sub-category under offersSuperCategory through the id "store_offers",
                // so the two ids must change together.
                parentCategoryId = "store_offers"
            }
    }

}
