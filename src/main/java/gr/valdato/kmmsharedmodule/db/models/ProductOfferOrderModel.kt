/*
 * Stores one offer line of an order as an embedded Realm object, holding its name, quantity and
 * products, and builds a localized cart description from them.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class ProductOfferOrderModel: EmbeddedRealmObject {
    var name: String = ""
    var quantity: Int = 1
    var products: RealmList<OrderStoreOfferProductModel> = realmListOf()

    /**
     * Empty when name is empty; otherwise quantity and name, for example 2 and the name, fill the
     * order_history_cart_item_text resource.
     */
    val productDescription: String
        get() =
            if (name.isEmpty()) ""
            else getStringRes(MR.strings.order_history_cart_item_text, quantity, name.getOrEmpty()
            )
}
