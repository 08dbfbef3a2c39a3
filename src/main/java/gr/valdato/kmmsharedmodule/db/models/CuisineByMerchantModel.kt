/*
 * Embedded Realm object holding a cuisine id and a main flag, defaulting to empty and false.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class CuisineByMerchantModel : EmbeddedRealmObject {
    var cuisineId: String = ""
    var main: Boolean = false
}
