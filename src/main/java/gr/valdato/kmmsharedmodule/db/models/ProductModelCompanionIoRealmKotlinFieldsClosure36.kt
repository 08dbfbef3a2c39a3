/*
 * Exposes ProductModel.image as a mutable property reference of type KmmImageModel?. Its get
 * returns the stored object, and its set assigns either null or a KmmImageModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelCompanionIoRealmKotlinFieldsClosure36 : MutablePropertyReference1Impl(ProductModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`image`
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`image` = value as KmmImageModel?
    }
}
