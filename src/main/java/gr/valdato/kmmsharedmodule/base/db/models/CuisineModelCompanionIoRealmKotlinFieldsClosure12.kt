/*
 * Wraps CuisineModel.tileImage, a nullable KmmImageModel, as a mutable property reference; both
 * accessors cast the untyped receiver, so any other receiver type throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.tileImage
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure12 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "tileImage",
        "getTileImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).tileImage
    /**
     * Null clears the image; a value of another type throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).tileImage = value as KmmImageModel?
    }
}
