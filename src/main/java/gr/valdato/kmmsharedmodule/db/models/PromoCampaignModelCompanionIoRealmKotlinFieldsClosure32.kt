/*
 * Singleton exposing businessVertical of a PromoCampaignModel through get and set calls that take
 * the receiver as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.businessVertical].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure32 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "businessVertical", "getBusinessVertical()Ljava/lang/String;", 0
) {
    /**
     * A receiver that is not a PromoCampaignModel, or is null, makes the cast throw instead of
     * returning a value.
     */
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).businessVertical

    /**
     * The cast to non-null String rejects null, so the field is never set to null here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).businessVertical = value as String
    }
}
