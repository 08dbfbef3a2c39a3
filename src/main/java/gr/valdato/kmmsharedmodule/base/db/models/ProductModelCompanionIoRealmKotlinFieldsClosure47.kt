/*
 * Gives untyped get and set access to a product's loyaltyPointsToRedeem count.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.loyaltyPointsToRedeem]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure47 : MutablePropertyReference1Impl(
    ProductModel::class.java, "loyaltyPointsToRedeem", "getLoyaltyPointsToRedeem()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).loyaltyPointsToRedeem
    /**
     * toInt truncates fractional numbers toward zero, so -1.7 stores -1 and 49.9 stores 49.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).loyaltyPointsToRedeem = (value as Number).toInt()
    }
}
