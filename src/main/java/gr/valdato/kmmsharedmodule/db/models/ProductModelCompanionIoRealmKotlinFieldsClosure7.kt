/*
 * Reads and writes the nullable CuisineModel link ProductModel.cuisine through one
 * property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "cuisine",
    "getCuisine()Lgr/valdato/kmmsharedmodule/db/models/CuisineModel;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).cuisine

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).cuisine = value as CuisineModel?
    }
}
