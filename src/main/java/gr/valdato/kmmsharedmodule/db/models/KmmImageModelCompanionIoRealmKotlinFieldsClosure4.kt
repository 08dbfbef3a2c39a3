/*
 * Lets generic code read and write a KmmImageModel's nullable base URL string through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.baseUrl for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "baseUrl",
    "getBaseUrl()Ljava/lang/String;",
    0
) {
    /**
     * A receiver of any other type fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).baseUrl
    }

    /**
     * Null or a String is stored; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).baseUrl = value as String?
    }
}
