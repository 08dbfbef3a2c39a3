package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Cache metadata for the products of a `(shopIdentification, categoryId)` pair.
 */
class ShopCategoryInfoModel : RealmObject {
    /** Unique key of this record. */
    @PrimaryKey
    var id: String = ""

    /** Shop identification this category's cached products belong to. */
    @Index
    var shopIdentification: Int = 0

    /** Category identifier this metadata record describes. */
    var categoryId: String = ""

    /** Time this category's cache was last updated. */
    var timestamp: Long = 0L
}
