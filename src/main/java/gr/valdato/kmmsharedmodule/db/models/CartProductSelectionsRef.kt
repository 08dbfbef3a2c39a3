/*
 * Property reference for CartProductModel.selections, holding the product's CartSelectionModel
 * entries.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartProductSelectionsRef : MutablePropertyReference1Impl(
    CartProductModel::class.java,
    "selections",
    "getSelections()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).selections

    /**
     * The cast checks only for RealmList, not its element type, and throws on null.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).selections = value as RealmList<CartSelectionModel>
    }
}
