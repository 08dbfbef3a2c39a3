/*
 * Provides untyped get and set access to the nullable name of an OrderStoreOfferProductModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure3: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    /**
     * The receiver is cast on every call, so passing any other type throws before the property is
     * read.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).name
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).name = value as String?
    }
}
