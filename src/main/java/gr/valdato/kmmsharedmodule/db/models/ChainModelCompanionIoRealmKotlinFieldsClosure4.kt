/*
 * Wraps ChainModel.image, an optional KmmImageModel object rather than the String image that
 * CategoryModel uses.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `ChainModelCompanionIoRealmKotlinFieldsClosure4` :
    MutablePropertyReference1Impl(ChainModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChainModel).image

    /**
     * Null passes the nullable cast and clears the image, while any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ChainModel).image = value as KmmImageModel?
    }
}
