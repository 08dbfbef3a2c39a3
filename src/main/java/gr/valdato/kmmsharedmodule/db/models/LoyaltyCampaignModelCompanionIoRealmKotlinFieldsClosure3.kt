/*
 * Lets generic code read and write a LoyaltyCampaignModel's nullable event string through an
 * untyped reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to LoyaltyCampaignModel.event for the Realm field map
internal object LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "event",
    "getEvent()Ljava/lang/String;",
    0
) {
    /**
     * Returns the event string as stored, which may be null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel).event
    }

    /**
     * Accepts null or a String only; other types throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel).event = value as String?
    }
}
