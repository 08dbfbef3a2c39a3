/*
 * Lets generic code read and write a KmmImageModel's nullable gallery index integer through an
 * untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to KmmImageModel.galleryIndex for the Realm field map
internal object KmmImageModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    KmmImageModel::class.java,
    "galleryIndex",
    "getGalleryIndex()Ljava/lang/Integer;",
    0
) {
    /**
     * The index comes back boxed, or as null when unset.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmmImageModel).galleryIndex
    }

    /**
     * Only null or an Int passes; a Long such as 3L throws rather than converting.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmmImageModel).galleryIndex = value as Int?
    }
}
