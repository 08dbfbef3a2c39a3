/*
 * Lets generic code read and write a LoyaltyCampaignModel's nullable type string through an
 * untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to LoyaltyCampaignModel.type for the Realm field map
internal object LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0
) {
    /**
     * The receiver must be a LoyaltyCampaignModel, or the cast throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel).type
    }

    /**
     * Stores the string unchanged; null is accepted and any non-String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel).type = value as String?
    }
}
