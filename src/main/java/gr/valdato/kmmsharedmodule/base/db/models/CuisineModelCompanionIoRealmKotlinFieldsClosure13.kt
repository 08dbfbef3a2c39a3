/*
 * Reads and writes CuisineModel.collapsedImage through an untyped property-reference interface,
 * casting the receiver to CuisineModel on every call.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.collapsedImage
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure13 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "collapsedImage",
        "getCollapsedImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).collapsedImage
    /**
     * The nullable cast accepts null and any KmmImageModel; anything else fails with a
     * ClassCastException.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).collapsedImage = value as KmmImageModel?
    }
}
