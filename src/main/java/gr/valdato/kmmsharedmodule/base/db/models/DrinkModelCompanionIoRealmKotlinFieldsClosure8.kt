/*
 * Reads and writes the DrinkModel.shouldAppearInTasteProfile flag through an untyped property
 * reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel.shouldAppearInTasteProfile for the Realm schema fields.
internal object DrinkModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(
        DrinkModel::class.java,
        "shouldAppearInTasteProfile",
        "getShouldAppearInTasteProfile()Z",
        0
    ) {

    /**
     * Returns the flag boxed as a Boolean object.
     */
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).shouldAppearInTasteProfile

    /**
     * The value must be a non-null Boolean, so null or any other type fails the cast, as does a
     * receiver that is not a DrinkModel.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).shouldAppearInTasteProfile = value as Boolean
    }
}
