/*
 * Wraps DrinkModel's name as a mutable property reference; set casts value to a non-null String,
 * so passing null throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).name = value as kotlin.String
    }
}
