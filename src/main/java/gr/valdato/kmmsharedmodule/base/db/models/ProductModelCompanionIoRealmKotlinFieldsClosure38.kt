/*
 * Gives untyped get and set access to a product's isEnabled flag.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.isEnabled]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure38 : MutablePropertyReference1Impl(
    ProductModel::class.java, "isEnabled", "isEnabled()Z", 0
) {
    /**
     * Returns the flag boxed as a Boolean; a receiver that is not a ProductModel fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).isEnabled
    /**
     * No coercion happens: the string "true" or the number 1 fails the Boolean cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).isEnabled = value as Boolean
    }
}
