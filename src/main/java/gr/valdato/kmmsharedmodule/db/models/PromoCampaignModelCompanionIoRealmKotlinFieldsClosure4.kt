/*
 * Singleton that reads and writes the Long endDate of a PromoCampaignModel receiver passed as
 * Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.endDate].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "endDate", "getEndDate()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).endDate

    /**
     * Any Number is accepted and converted. For example, an Int 5 becomes 5L, and a Double 2.9
     * becomes 2 because toLong drops the fraction. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).endDate = (value as Number).toLong()
    }
}
