/*
 * Gives untyped get and set access to the KmmImageModel linked to a product as its wideImage.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.wideImage]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure50 : MutablePropertyReference1Impl(
    ProductModel::class.java, "wideImage",
    "getWideImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;", 0
) {
    /**
     * Can return null, because the setter below accepts a null KmmImageModel.
     */
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).wideImage
    /**
     * Null passes the nullable cast and clears the link.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).wideImage = value as KmmImageModel?
    }
}
