/*
 * Lets generic code read and write a LoyaltyCampaignModel's nullable _id string through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to LoyaltyCampaignModel._id for the Realm field map
internal object LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    /**
     * Reads the same _id that LoyaltyCampaignModelCompanionIoRealmKotlinPrimaryKeyClosure reads.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel)._id
    }

    /**
     * Null or a String is stored; anything else throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel)._id = value as String?
    }
}
