/*
 * Wraps DrinkModel's enabled flag as a mutable property reference; get boxes the Boolean, and set
 * unboxes value, throwing on null or non-Boolean input.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "enabled", "getEnabled()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).enabled

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).enabled = value as kotlin.Boolean
    }
}
