/*
 * Exposes ProductModel.brandObject through a mutable property reference whose descriptor returns
 * ProductBrandModel from the base models package. The setter stores null or a ProductBrandModel
 * and throws otherwise.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure75 : MutablePropertyReference1Impl(ProductModel::class.java, "brandObject", "getBrandObject()Lgr/valdato/kmmsharedmodule/base/db/models/ProductBrandModel;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).brandObject
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).brandObject = value as ProductBrandModel?
    }
}
