/*
 * Realm-persisted record of one product line in an order, holding the product's details, price,
 * offer window, quantity and chosen selections. It also exposes a localized summary string that is
 * built from the stored quantity and name.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Realm Kotlin needs a no-argument constructor to create instances when reading from the database.
 */
class ProductOrderModel(): RealmObject {
    var id: String = ""
    var productId: String = ""
    var sku: String? = null
    var updatedAt: Double? = null
    var brand: String? = null
    var image: String? = null
    var imageLarge: String? = null
    var name: String = ""
    var price: Float = 0.0f
    var category: CuisineModel? = null
    var type: String? = null
    var categoryKind: String? = null
    var quantity: Int = 0
    var uom: String? = null
    var weighed: Boolean = false
    var stepToUom: String? = null
    var offerType: String? = null
    var offerValue: Double = 0.0
    var beginPrice: Float = 0f
    var beginDatePrice: Long = 0
    var endDatePrice: Long = 0
    var searchTerms: String? = null
    var isAvailable: Boolean = false
    var enabled: Boolean? = null
    var specialOffer: Boolean = false
    var sticker: String? = null
    var specialOfferStartDate: Long = 0
    var specialOfferEndDate: Long = 0
    var description: String? = null
    var shortDescription: String? = null
    var isCombined: Boolean = false
    var collectionType: Int = 0
    var infoEl: String? = null
    /**
     * Starts as an empty list, so callers can add selections without a null check.
     */
    var selections: RealmList<ProductOrderSelectionModel> = realmListOf()
    /**
     * This getter has no backing field, so the text is recomputed on each read and reflects the
     * current quantity and name.
     */
    val productDescription: String
        get() {
            // Passes quantity then name to the order-history cart-item resource, so quantity 3 and
            // name "Soup" fill its two format arguments in that order.
            return if (name == null) "" else getStringRes(MR.strings.order_history_cart_item_text, quantity, name.getOrEmpty())
        }
}
