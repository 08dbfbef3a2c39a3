/*
 * Stores a list of cuisine type strings and an integer position as Realm embedded data.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * As an embedded object, it is stored only inside a parent Realm object and has no primary key.
 */
class CuisineDetailsModel: EmbeddedRealmObject {
    var cuisineType: RealmList<String> = realmListOf()
    var position: Int = 0
}
