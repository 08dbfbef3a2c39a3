/*
 * Property reference for CartProductModel.offerProducts, a list of nested CartProductModel
 * entries.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartProductOfferProductsRef : MutablePropertyReference1Impl(
    CartProductModel::class.java,
    "offerProducts",
    "getOfferProducts()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).offerProducts

    /**
     * Only RealmList is checked at runtime, not its element type, and null throws since the cast
     * is non-null.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).offerProducts = value as RealmList<CartProductModel>
    }
}
