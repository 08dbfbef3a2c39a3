package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.getKmmString
import gr.valdato.kmmsharedmodule.base.utils.emptyString
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty

data class KmmProductOfferOrder(
    var id: String = "",
    var offerId: String? = null,
    var name: String = "",
    var price: Int = 0,
    var quantity: Int = 1,
    var products: ArrayList<KmmOrderStoreOfferProduct> = ArrayList()
) {

    /**
     * Empty when the offer has no name, so no quantity text is shown for unnamed offers.
     */
    val productDescription: String
        get() = if (name.isNotEmpty()) {
            // The quantity is passed as the plural count, so the string resource picks its wording
            // from it; quantity defaults to one.
            getKmmString(MR.strings.order_history_cart_item_text, number = this.quantity, this.name.getOrEmpty())
        } else {
            emptyString()
        }

}
