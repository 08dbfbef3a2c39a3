/*
 * Gives untyped get and set access to a product's drinkId string.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.drinkId]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure54 : MutablePropertyReference1Impl(
    ProductModel::class.java, "drinkId", "getDrinkId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).drinkId
    /**
     * The value must already be a String; a numeric id such as the Int 12 fails the cast rather
     * than being converted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).drinkId = value as String
    }
}
