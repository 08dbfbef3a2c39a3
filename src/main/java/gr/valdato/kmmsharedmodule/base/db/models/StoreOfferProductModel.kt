/*
 * Embedded Realm object for one product entry in a store offer: size ids, price, availability,
 * ordering index and promo campaign ids, saved inside its parent object rather than as its own
 * record.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore

class StoreOfferProductModel : EmbeddedRealmObject {

    var productModelId: String? = null
    var sizeIds: RealmList<Int> = realmListOf()
    var isChecked: Boolean = false
    var price: Float = 0f
    var name: String? = null
    var isAvailable: Boolean = true
    var productIndex: Int = 0
    var drinkId: String? = null
    var promoCampaigns: RealmList<String> = realmListOf()
    var product: ProductModel? = null
    var envFee: Int? = null

    // Held in memory only, not part of the stored schema
    @Ignore
    var isForYou: Boolean = false

    /**
     * Ignored by Realm, so values set here are never saved; the stored reference is product.
     */
    @Deprecated("now product is used", ReplaceWith("product"))
    @Ignore
    var productModel: ProductModel? = null
}
