/*
 * Exposes ProductModel.details, a RealmList of ProductDetailModel, as a mutable property reference
 * with untyped get and set.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Element types are erased, so the cast to RealmList<ProductDetailModel> checks only RealmList at
 * runtime, which is why the unchecked-cast warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure63 : MutablePropertyReference1Impl(ProductModel::class.java, "details", "getDetails()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).details
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).details = value as RealmList<ProductDetailModel>
    }
}
