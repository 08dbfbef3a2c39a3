/*
 * Gives untyped get/set access to a MajorCuisineModel's image by casting the receiver and the
 * value to their concrete types.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.image, listed in the Realm field map
internal object MajorCuisineModelImageField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/AssetModel;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).image

    /**
     * Null clears image; any value that is not an AssetModel throws before assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).image = value as AssetModel?
    }
}
