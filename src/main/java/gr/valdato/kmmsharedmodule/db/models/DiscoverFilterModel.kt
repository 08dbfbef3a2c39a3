package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

// Embedded Realm object; the Realm compiler plugin generates the managed accessors, companion and schema.
open class DiscoverFilterModel : EmbeddedRealmObject {
    /**
     * Defaults to an empty list, so an unset filter holds no entries rather than null.
     */
    var quickFilters: RealmList<String> = realmListOf()
    var cuisineIds: RealmList<String> = realmListOf()
    /**
     * Unset vertical falls back to "food".
     */
    var bussinessVertical: String = "food"
}
