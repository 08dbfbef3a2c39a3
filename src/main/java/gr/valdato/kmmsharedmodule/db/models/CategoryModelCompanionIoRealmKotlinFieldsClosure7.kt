/*
 * Wraps CategoryModel.shopId as a singleton mutable property reference with untyped get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure7` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "shopId", "getShopId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).shopId

    /**
     * A null or non-String value throws before shopId is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).shopId = value as String
    }
}
