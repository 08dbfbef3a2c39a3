/*
 * Gives untyped get and set access to CuisineModel.filterImage, matching the getter signature
 * passed to the superclass constructor.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.filterImage
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure14 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "filterImage",
        "getFilterImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).filterImage
    /**
     * Null is stored as-is; the receiver is cast before the value, so a wrong receiver fails
     * first.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).filterImage = value as KmmImageModel?
    }
}
