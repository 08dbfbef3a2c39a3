package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CardDetailsModel.productType]. */
internal object CardDetailsModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    CardDetailsModel::class.java,
    "productType",
    "getProductType()Ljava/lang/String;",
    0
) {
    /**
     * Reads productType straight from the receiver; a wrong receiver type throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CardDetailsModel).productType
    }

    /**
     * Null or a value of any type other than String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CardDetailsModel).productType = value as String
    }
}
