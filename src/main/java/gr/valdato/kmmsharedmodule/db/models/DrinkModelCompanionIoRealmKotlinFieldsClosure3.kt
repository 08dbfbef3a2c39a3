/*
 * Wraps DrinkModel's label as a mutable property reference; a receiver that is not a DrinkModel
 * makes get or set throw ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "label", "getLabel()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).label

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).label = value as kotlin.String
    }
}
