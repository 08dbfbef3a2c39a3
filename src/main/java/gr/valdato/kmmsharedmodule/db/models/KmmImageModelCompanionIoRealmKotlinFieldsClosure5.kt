/*
 * Lets generic code read and write a KmmImageModel's nullable file extension string through an
 * untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.fileExtension for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "fileExtension",
    "getFileExtension()Ljava/lang/String;",
    0
) {
    /**
     * Returns the stored extension string unchanged, or null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).fileExtension
    }

    /**
     * The value must be null or a String, otherwise the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).fileExtension = value as String?
    }
}
