/*
 * Lets generic code read and write a KmmImageModel's nullable name string through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.name for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    /**
     * The value is returned as is, and can be null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).name
    }

    /**
     * Accepts null or a String; any other type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).name = value as String?
    }
}
