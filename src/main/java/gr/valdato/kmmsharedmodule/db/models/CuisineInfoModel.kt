/*
 * Realm-stored record linking an optional cuisine id to a product count, keyed by `_id`.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class CuisineInfoModel : RealmObject {
    /**
     * Realm keeps `_id` unique, so each record needs its own value.
     */
    @PrimaryKey
    var _id: String = ""
    var cuisineId: String? = null
    var products: Int = 0
}
