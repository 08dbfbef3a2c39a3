/*
 * Realm-persisted product record keyed by a unique string id, holding an optional product id, name
 * and comments, an integer price and a list of selection records.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class OrderStoreOfferProductModel: RealmObject {
    @PrimaryKey var id: String = ""
    var productId: String? = null
    var name: String? = null
    var price: Int = 0
    var comments: String? = null
    /**
     * Starts as an empty list, so callers can append selections without a null check.
     */
    var selections: RealmList<ProductOrderSelectionModel> = realmListOf()
}
