/*
 * Reads and writes ProductChoiceModel.ingredientId through an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "ingredientId", "getIngredientId()Ljava/lang/Long;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).ingredientId
    
    /**
     * Null is stored, but there is no Number conversion, so an Int 5 throws because a boxed
     * Integer is not a Long.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).ingredientId = value as kotlin.Long?
    }
}
