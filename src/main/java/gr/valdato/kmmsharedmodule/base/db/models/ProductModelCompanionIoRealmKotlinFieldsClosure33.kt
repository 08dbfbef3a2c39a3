/*
 * Gives untyped get and set access to a product's selections list, casting the receiver to
 * ProductModel and the value to a RealmList.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.selections]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure33 : MutablePropertyReference1Impl(
    ProductModel::class.java, "selections", "getSelections()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).selections

    /**
     * The unchecked cast verifies only that the value is a RealmList; it does not check that each
     * element is a ProductSelectionModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).selections = value as RealmList<ProductSelectionModel>
    }
}
