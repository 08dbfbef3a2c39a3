package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for discountSticker. The name string and the descriptor both have to match the
 * declared String property.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure42 : MutablePropertyReference1Impl(ProductModel::class.java, "discountSticker", "getDiscountSticker()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`discountSticker`
    }

    /**
     * Null is allowed and stored as is; values that are not Strings fail the cast with
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`discountSticker` = value as String?
    }
}
