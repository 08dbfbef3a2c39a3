/*
 * Singleton for untyped reads and writes of the validForProductsInOffers flag of a
 * PromoCampaignModel receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.validForProductsInOffers].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure39 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "validForProductsInOffers", "getValidForProductsInOffers()Z", 0
) {
    /**
     * The returned Boolean is boxed as Any?; a receiver that is not a PromoCampaignModel throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).validForProductsInOffers

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).validForProductsInOffers = value as Boolean
    }
}
