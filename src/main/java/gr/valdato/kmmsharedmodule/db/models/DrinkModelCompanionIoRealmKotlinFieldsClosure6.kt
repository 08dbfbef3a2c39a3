/*
 * Wraps DrinkModel's drinkType string as a mutable property reference, with get reading and set
 * writing it on a receiver cast to DrinkModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "drinkType", "getDrinkType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).drinkType

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).drinkType = value as kotlin.String
    }
}
