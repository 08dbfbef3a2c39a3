/*
 * Stores a cuisine category as a Realm object that can hold nested subcategories. copy() rebuilds
 * the object and its whole subcategory tree as new objects.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class CuisineModel: RealmObject {
    @PrimaryKey
    var _id: String = ""
    var key: String = ""
    var name: String? = null
    var parentCategoryId: String? = null
    var parentCategoryIdForFoodShops: String? = null
    @Index
    var position: Int = 0
    @Index
    var enabled: Boolean = true
    @Index
    var isVisible: Boolean = true
    var subCategories: RealmList<CuisineModel> = realmListOf()
    var categoryIndex = 0
    var shopId: String? = null
    var collectionType: Int? = null
    var supermarketGroup: Int? = null

    /**
     * Copies each field by hand, so any new field must also be set here or the copy will hold its
     * default value.
     */
    fun copy(): CuisineModel {
        val copy = CuisineModel().also {
            it._id = _id
            it.key = key
            it.name = name
            it.parentCategoryId = parentCategoryId
            it.parentCategoryIdForFoodShops = parentCategoryIdForFoodShops
            it.position = position
            it.enabled = enabled
            it.isVisible = isVisible
            it.categoryIndex = categoryIndex
            it.shopId = shopId
            it.collectionType = collectionType
            it.supermarketGroup = supermarketGroup
        }

        // Each child is copied through its own copy(), which repeats down every level of the tree.
        subCategories.forEach {
            copy.subCategories.add(it.copy())
        }

        return copy
    }
}
