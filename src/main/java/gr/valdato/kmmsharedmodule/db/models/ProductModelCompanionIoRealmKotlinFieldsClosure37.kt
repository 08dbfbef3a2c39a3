/*
 * Exposes ProductModel.wideImage with the same nullable KmmImageModel contract as the image
 * reference. A receiver that is not a ProductModel throws on the cast, and so does a value of any
 * other type.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure37 : MutablePropertyReference1Impl(ProductModel::class.java, "wideImage", "getWideImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`wideImage`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`wideImage` = value as KmmImageModel?
    }
}
