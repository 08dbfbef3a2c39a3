/*
 * Embedded Realm object holding a position, default 0, and a SortingModel list, initially empty.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

open class GeneralSortingModel: EmbeddedRealmObject {
    var position = 0
    var sortingPerDay: RealmList<SortingModel> = realmListOf()
}
