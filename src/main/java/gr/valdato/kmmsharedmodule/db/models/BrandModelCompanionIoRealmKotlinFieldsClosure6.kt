/*
 * Lets untyped callers read and write collapsedImage, an optional KmmImageModel held by a
 * BrandModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.collapsedImage for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "collapsedImage",
    "getCollapsedImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;",
    0
) {
    /**
     * The receiver must be a BrandModel. Anything else, including null, throws on the cast.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).collapsedImage
    }

    /**
     * A null value clears the image. A value that is not a KmmImageModel throws.
     */
    override fun set(receiver: Any?,
            `value`: Any?) {
        (receiver as BrandModel).collapsedImage = `value` as KmmImageModel?
    }
}
