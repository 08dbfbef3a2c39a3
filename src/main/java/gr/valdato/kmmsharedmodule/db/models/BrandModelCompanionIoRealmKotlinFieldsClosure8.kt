/*
 * Lets untyped callers read and write tagImage, an optional KmmImageModel held by a BrandModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.tagImage for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "tagImage",
    "getTagImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;",
    0
) {
    /**
     * The value is returned as Any? and can be null when no tag image is set.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).tagImage
    }

    /**
     * A null value clears tagImage. Any type other than KmmImageModel throws.
     */
    override fun set(receiver: Any?,
            `value`: Any?) {
        (receiver as BrandModel).tagImage = `value` as KmmImageModel?
    }
}
