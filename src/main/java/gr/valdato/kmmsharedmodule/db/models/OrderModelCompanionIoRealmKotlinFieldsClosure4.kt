/*
 * Mutable property handle for the nullable OrderModel.shopImage. set casts to KmmImageModel?, so
 * null clears the image and any other type throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(
        OrderModel::class.java,
        "shopImage",
        "getShopImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).shopImage

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).shopImage = value as KmmImageModel?
    }
}
