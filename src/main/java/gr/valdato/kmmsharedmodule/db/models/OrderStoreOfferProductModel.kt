/*
 * Embedded Realm object storing a nullable product id and name, both defaulting to null.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class OrderStoreOfferProductModel : EmbeddedRealmObject {
    var productId: String? = null
    var name: String? = null
}
