/*
 * Stores one product line of an order as an embedded Realm object and builds a localized
 * description from its quantity and name.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import io.realm.kotlin.types.EmbeddedRealmObject

class ProductOrderModel: EmbeddedRealmObject {
    var id: String = ""
    var productId: String = ""
    var name: String = ""
    var quantity: Int = 0

    val productDescription: String
        get() {
            // An empty name skips the resource lookup and yields an empty description.
            return if(name.isEmpty()) ""
            else getStringRes(MR.strings.order_history_cart_item_text, quantity, name.getOrEmpty())
        }
}
