/*
 * Holds an ordered offer with its quantity, integer price and contained products, and builds a
 * localized cart line from its quantity and name.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.getKmmString
import gr.valdato.kmmsharedmodule.utils.emptyString
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

data class KmmProductOfferOrder(
    var id: String = "",
    var offerId: String? = null,
    var name: String = "",
    var price: Int = 0,
    var quantity: Int = 1,
    var products: ArrayList<KmmOrderStoreOfferProduct> = ArrayList()
) {

    /**
     * Recomputed on every read, so later changes to quantity or name show up at once.
     */
    val productDescription: String
        get() = if (name.isNotEmpty()) {
            // The quantity is passed as the first format argument; quantity defaults to one.
            getKmmString(MR.strings.order_history_cart_item_text, this.quantity, this.name.getOrEmpty())
        } else {
            // An empty name yields an empty description instead of a formatted line.
            emptyString()
        }

}
