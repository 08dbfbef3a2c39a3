/*
 * Gives untyped get and set access to the KmmImageModel linked to a product as its image.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.image]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure49 : MutablePropertyReference1Impl(
    ProductModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).image
    /**
     * Null passes the nullable cast and clears the image link; any value that is not a
     * KmmImageModel fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).image = value as KmmImageModel?
    }
}
