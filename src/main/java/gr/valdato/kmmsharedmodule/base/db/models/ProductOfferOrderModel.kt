/*
 * Stores an offer line of an order as a Realm object with its products and builds a localized
 * cart-item text from its quantity and name.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ProductOfferOrderModel : RealmObject {
    @PrimaryKey
    var id: String = ""
    var offerId: String? = null
    var name: String = ""
    var price: Int = 0
    var quantity: Int = 1
    var products: RealmList<OrderStoreOfferProductModel> = realmListOf()

    val productDescription: String
        get() {
            // Returns no text when the name is empty; otherwise the quantity and name fill the
            // cart-item string resource.
            if (name.isEmpty()) return ""
            return getStringRes(MR.strings.order_history_cart_item_text, quantity, name.getOrEmpty())
        }
}
