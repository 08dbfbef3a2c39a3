/*
 * Singleton reading and writing loyaltyEvent on a PromoCampaignModel receiver passed as Any?, with
 * no state of its own.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.loyaltyEvent].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "loyaltyEvent", "getLoyaltyEvent()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).loyaltyEvent

    /**
     * Null and non-String values fail the cast, so only a real String reaches the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).loyaltyEvent = value as String
    }
}
