/*
 * Realm-persisted entry for one product in a store offer, holding its selection and availability
 * flags, price, order index, size and promo-campaign id lists, and a link to its ProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class StoreOfferProductModel : RealmObject {
    var productModelId: String? = null
    var sizeIds: RealmList<Int> = realmListOf()
    var isChecked: Boolean = false
    var price: Float = 0F
    var name: String? = null
    var isAvailable: Boolean = false
    var productIndex: Int = 0
    var drinkId: String? = null
    var promoCampaigns: RealmList<String> = realmListOf()
    /**
     * The stored link; productModel below has no backing field and only forwards here.
     */
    var product: ProductModel? = null
    /**
     * Nullable, unlike price, so an absent fee stays distinct from zero.
     */
    var envFee: Int? = null

    // the app reads and sets the linked product as productModel
    var productModel: ProductModel?
        get() = product
        set(value) { product = value }
}
