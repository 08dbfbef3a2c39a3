/*
 * Lets generic code read and write a KmmImageModel's non-null isCDNResizable flag through an
 * untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.isCDNResizable for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "isCDNResizable",
    "isCDNResizable()Z",
    0
) {
    /**
     * Returns the flag boxed, never null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).isCDNResizable
    }

    /**
     * Null cannot be stored here: it and any non-Boolean value fail the cast and throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).isCDNResizable = value as Boolean
    }
}
