/*
 * Stateless singleton for untyped reads and writes of loyaltyType on a PromoCampaignModel
 * receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.loyaltyType].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "loyaltyType", "getLoyaltyType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).loyaltyType

    /**
     * Only a non-null String passes the cast; null or another type throws and leaves the field
     * unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).loyaltyType = value as String
    }
}
