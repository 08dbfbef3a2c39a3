/*
 * Lets generic code read and write a KmmImageModel's nullable id string through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.id for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    /**
     * Returns the id unchanged, possibly null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).id
    }

    /**
     * Overwrites the id in place; only null or a String passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).id = value as String?
    }
}
