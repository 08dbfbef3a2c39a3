/*
 * Lets generic code read and write a KmmImageModel's non-null isCDNImage flag through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.isCDNImage for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "isCDNImage",
    "isCDNImage()Z",
    0
) {
    /**
     * The flag is returned boxed as a Boolean.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).isCDNImage
    }

    /**
     * The property is non-null, so passing null or any non-Boolean throws rather than storing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).isCDNImage = value as Boolean
    }
}
