package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class CuisineModel : RealmObject {
    @PrimaryKey
    var _id: String = ""
    var key: String = ""
    var name: String? = null
    var parentCategoryId: String? =
        null
    var parentCategoryIdForFoodShops: String? =
        null            // parent category id for food shops only
    var title: String? = null                                          // Category name visible to user
    /**
     * These indexed fields are meant for fast filtering and sorting in queries. Leaving a field
     * off the index keeps queries working but makes them slower.
     */
    @Index
    var position: Int = 0                                   // position in the list of categories
    @Index
    var enabled: Boolean = true                                   // if category is enabled
    @Index
    var isVisible: Boolean =
        true                              // if category is visible to user
    var color: String? = null                                          // category background color
    var textShadowColor: String? =
        null                                  // category name text shadow color
    var tileImage: KmmImageModel? =
        null
    var collapsedImage: KmmImageModel? =
        null                                // icon image for collapsed appearance
    var filterImage: KmmImageModel? =
        null                                 // image for cuisines filter bar
    var heroImage: KmmImageModel? = null                               // image for category hero screen
    var subCategories: RealmList<CuisineModel> = realmListOf()
    var categoryIndex: Int = 0
    var shopId: String? = null
    var collectionType: Int? =
        null
    var supermarketGroup: Int? = null                                  // group number in supermarkets

    /**
     * Builds a new unmanaged CuisineModel field by field, so the result can be read or changed
     * apart from the source object.
     */
    fun copy(): CuisineModel {
        val cuisineCopy = CuisineModel()
        // The copy keeps the same primary key, so writing it back replaces or matches the stored
        // row instead of adding a new one.
        cuisineCopy._id = _id
        cuisineCopy.key = key
        cuisineCopy.name = name
        cuisineCopy.parentCategoryId = parentCategoryId
        cuisineCopy.parentCategoryIdForFoodShops = parentCategoryIdForFoodShops
        cuisineCopy.title = title
        cuisineCopy.position = position
        cuisineCopy.enabled = enabled
        cuisineCopy.isVisible = isVisible
        cuisineCopy.color = color
        cuisineCopy.textShadowColor = textShadowColor
        // The image fields are assigned by reference, so the copy and the source share the same
        // KmmImageModel instances.
        cuisineCopy.tileImage = tileImage
        cuisineCopy.collapsedImage = collapsedImage
        cuisineCopy.filterImage = filterImage
        cuisineCopy.heroImage = heroImage
        cuisineCopy.categoryIndex = categoryIndex
        cuisineCopy.shopId = shopId
        cuisineCopy.collectionType = collectionType
        cuisineCopy.supermarketGroup = supermarketGroup

        // deep copy: the copy gets its own list of copied sub categories
        subCategories.forEach {
            // Each sub category is copied recursively, so nested levels of any depth get copies
            // too.
            cuisineCopy.subCategories.add(it.copy())
        }

        return cuisineCopy
    }

}
