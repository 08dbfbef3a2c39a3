/*
 * Realm-stored category record that forms a tree: subCategories holds child objects directly,
 * while rootCategoryId and parentCategoryId point to other categories only by id string.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CategoryModel: RealmObject {
    /**
     * Realm allows only one stored object for each id, so every saved category needs a distinct
     * value here.
     */
    @PrimaryKey
    var id: String = ""
    var index: Int = 0
    var name: String? = null
    var image: String? = null
    var rootCategoryId: String? = null
    var parentCategoryId: String? = null
    var shopId: String? = null
    var subCategories: RealmList<CategoryModel> = realmListOf()
    var cuisines: RealmList<String> = realmListOf()
    var isRoot: Boolean = false
    var searchTerms: String? = null
    var title: String? = null
    var description: String? = null
    /**
     * Nullable, so an unset value stays null rather than being read as false.
     */
    var isSuperCategory: Boolean? = null
    var categoryIndex: Int = 1000
    var superCategoryIndex: Int = 0
    var enabled: Boolean = true
}
