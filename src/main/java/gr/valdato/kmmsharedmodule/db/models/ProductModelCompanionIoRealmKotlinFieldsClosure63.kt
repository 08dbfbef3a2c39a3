/*
 * Exposes ProductModel.tastes, a RealmList of Taste items, for untyped get and set through one
 * property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure63 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "tastes",
    "getTastes()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).tastes

    /**
     * Only the RealmList type is checked at runtime, and its element type is not, which is why the
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).tastes = value as RealmList<ProductModel.Taste>
    }
}
