package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A top-level cuisine (food category) of the discover screen, with its parent categories, position and image.
 */
open class MajorCuisineModel : RealmObject {
    @PrimaryKey
    var _id: String = ""
    var key: String = ""
    var name: String = ""
    var title: String? = null
    var parentCategoryId: String? = null
    var parentCategoryIdforFoodShops: String? = null
    var position: Int = 0
    var image: AssetModel? = null
    var businessVertical: String = ""

    companion object {
        /** The discover tab of a cuisine's business vertical: "groceries", else food. */
        fun getCuisineType(businessVertical: String): KmmBusinessTypeEnum = KmmBusinessTypeEnum.getType(businessVertical)
    }
}
