/*
 * Exposes ProductModel.category, a nullable CategoryModel link, for untyped get and set through
 * one property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    ProductModel::class.java,
    "category",
    "getCategory()Lgr/valdato/kmmsharedmodule/db/models/CategoryModel;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).category

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).category = value as CategoryModel?
    }
}
