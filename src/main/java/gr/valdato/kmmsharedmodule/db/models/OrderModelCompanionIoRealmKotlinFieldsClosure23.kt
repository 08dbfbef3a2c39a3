/*
 * Mutable property handle for OrderModel.shopResponse, which statusEnum and acceptDate read.
 * Setting it to null makes acceptDate return 0 and makes statusEnum parse an empty string.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure23 :
    MutablePropertyReference1Impl(
        OrderModel::class.java,
        "shopResponse",
        "getShopResponse()Lgr/valdato/kmmsharedmodule/db/models/ShopOrderModel;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).shopResponse

    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).shopResponse = value as ShopOrderModel?
    }
}
