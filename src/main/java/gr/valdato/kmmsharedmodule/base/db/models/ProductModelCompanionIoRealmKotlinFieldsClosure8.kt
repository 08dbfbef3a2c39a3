/*
 * Exposes ProductModel.cuisine through a mutable property reference whose descriptor returns
 * CuisineModel. The setter casts to the nullable type, so it stores null as-is and throws on other
 * types.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(ProductModel::class.java, "cuisine", "getCuisine()Lgr/valdato/kmmsharedmodule/base/db/models/CuisineModel;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).cuisine
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).cuisine = value as CuisineModel?
    }
}
