/*
 * Provides untyped get and set access to the nullable productId of an OrderStoreOfferProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure2: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "productId", "getProductId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).productId
    /**
     * Null is stored as is, while a non-String value or a receiver of another type makes a cast
     * throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).productId = value as String?
    }
}
