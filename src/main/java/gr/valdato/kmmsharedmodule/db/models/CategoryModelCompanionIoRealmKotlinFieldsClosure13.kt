/*
 * Wraps CategoryModel.description for untyped reads and writes. A receiver that is not a
 * CategoryModel throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure13` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).description

    /**
     * A null value throws, so description cannot be cleared through this reference.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).description = value as String
    }
}
