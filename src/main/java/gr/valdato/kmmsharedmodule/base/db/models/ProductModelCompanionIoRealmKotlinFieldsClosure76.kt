/*
 * Exposes ProductModel.tastes, a RealmList of TasteModel, through a mutable property reference.
 * The setter swaps in the given list, and the erased element type is not checked at runtime.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure76 : MutablePropertyReference1Impl(ProductModel::class.java, "tastes", "getTastes()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).tastes
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).tastes = value as RealmList<TasteModel>
    }
}
