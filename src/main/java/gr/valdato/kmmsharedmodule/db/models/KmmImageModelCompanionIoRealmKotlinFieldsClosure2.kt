/*
 * Lets generic code read and write a KmmImageModel's nullable exact URL string through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.exactUrl for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "exactUrl",
    "getExactUrl()Ljava/lang/String;",
    0
) {
    /**
     * Throws ClassCastException when the receiver is not a KmmImageModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).exactUrl
    }

    /**
     * Null is allowed; a non-String value such as a number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).exactUrl = value as String?
    }
}
