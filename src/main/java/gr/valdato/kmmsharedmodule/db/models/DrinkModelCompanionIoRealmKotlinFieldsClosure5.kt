/*
 * Wraps DrinkModel's synergyTitleValue as a mutable property reference; get returns the string
 * typed as Any?, and set requires a non-null String value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "synergyTitleValue", "getSynergyTitleValue()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).synergyTitleValue

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).synergyTitleValue = value as kotlin.String
    }
}
