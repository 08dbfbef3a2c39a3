/*
 * Lets untyped callers read and write the image of a BrandModel, which is a nullable KmmImageModel
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.image for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "image",
    "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).image
    }

    /**
     * Casting to KmmImageModel? lets a null value clear the image, while any other type throws.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).image = `value` as KmmImageModel?
    }
}
