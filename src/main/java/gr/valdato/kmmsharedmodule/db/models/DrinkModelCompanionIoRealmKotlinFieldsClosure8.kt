/*
 * Wraps DrinkModel's shouldAppearInTasteProfile flag as a mutable property reference; set casts
 * value to a non-null Boolean, so null or another type throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "shouldAppearInTasteProfile", "getShouldAppearInTasteProfile()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).shouldAppearInTasteProfile

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).shouldAppearInTasteProfile = value as kotlin.Boolean
    }
}
