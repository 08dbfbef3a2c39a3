/*
 * Holds one product inside an ordered offer: an integer price, optional text fields and a mutable
 * list of chosen selections.
 */
package gr.valdato.kmmsharedmodule.db.models

data class KmmOrderStoreOfferProduct(
    var id: String = "",
    var productId: String? = null,
    var name: String? = null,
    var price: Int = 0,
    var comments: String? = null,
    var selections: ArrayList<ProductOrderSelectionModel> = ArrayList(),
)
