/*
 * Reads and writes ProductModel.brandObject, a nullable ProductBrandModel link, through one
 * property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure62 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "brandObject",
    "getBrandObject()Lgr/valdato/kmmsharedmodule/db/models/ProductBrandModel;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).brandObject

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).brandObject = value as ProductBrandModel?
    }
}
