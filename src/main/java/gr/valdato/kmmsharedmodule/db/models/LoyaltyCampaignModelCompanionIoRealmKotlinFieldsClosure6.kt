/*
 * Lets generic code read and write a LoyaltyCampaignModel's non-null enabled flag through an
 * untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to LoyaltyCampaignModel.enabled for the Realm field map
internal object LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "enabled",
    "getEnabled()Z",
    0
) {
    /**
     * The flag is returned as a boxed Boolean.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel).enabled
    }

    /**
     * The property is non-null, so null or any non-Boolean value fails the cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel).enabled = value as Boolean
    }
}
