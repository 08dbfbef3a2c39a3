/*
 * A Realm-stored search record, keyed by id, holding coordinates, an optional term, a cuisine id
 * and a list of linked shops.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class SearchModel : RealmObject {
    /**
     * The primary key must be unique among SearchModel objects in a realm.
     */
    @PrimaryKey
    var id: String = ""
    var date: Long? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var term: String? = null
    var cuisineId: String? = null
    var shops: RealmList<ShopModel> = realmListOf()
}
