/*
 * Singleton that gets and sets the Int priority of a PromoCampaignModel passed in as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.priority].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "priority", "getPriority()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).priority

    /**
     * Any Number is converted with toInt. For example, a Double 3.7 becomes 3, and a Long
     * 4294967297, which is 2^32 + 1, becomes 1 because only its low 32 bits are kept.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).priority = (value as Number).toInt()
    }
}
