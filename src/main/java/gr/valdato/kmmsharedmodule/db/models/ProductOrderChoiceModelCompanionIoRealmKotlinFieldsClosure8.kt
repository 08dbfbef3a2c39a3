/*
 * Exposes the nullable ingredientId Long of ProductOrderChoiceModel as a singleton mutable
 * property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    ProductOrderChoiceModel::class.java, "ingredientId", "getIngredientId()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).ingredientId
    /**
     * Null is stored, but an Int such as 7 fails the cast instead of widening to 7L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderChoiceModel).ingredientId = value as Long?
    }
}
