/*
 * Mutable property reference to ProductOrderChoiceModel.ingredientId, a nullable Long; null clears
 * it, but an Int value throws because the cast does no numeric widening.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderChoiceModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(ProductOrderChoiceModel::class.java, "ingredientId", "getIngredientId()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProductOrderChoiceModel).ingredientId
    override fun set(receiver: Any?, value: Any?) { (receiver as ProductOrderChoiceModel).ingredientId = value as Long? }
}
