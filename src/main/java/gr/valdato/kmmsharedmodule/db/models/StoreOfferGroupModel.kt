package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore

/**
 * A group of products inside a store offer (one pick of a make-your-own bundle): its title, price, kind and
 * the products it offers.
 */
class StoreOfferGroupModel : EmbeddedRealmObject {
    var id: String = ""
    var title: String? = null
    var price: Int = 0
    var type: String = ""
    var productModels: RealmList<StoreOfferProductModel> = realmListOf()
    // UI-only state, not persisted
    @Ignore
    var isExpanded: Boolean = false
}
