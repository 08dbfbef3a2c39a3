/*
 * Lets generic code read and write a LoyaltyCampaignModel's _id primary key through an untyped
 * reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the primary key LoyaltyCampaignModel._id
internal object LoyaltyCampaignModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    LoyaltyCampaignModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    /**
     * Reads the same _id as LoyaltyCampaignModelCompanionIoRealmKotlinFieldsClosure.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LoyaltyCampaignModel)._id
    }

    /**
     * A write here changes the key value on the object; null or a String only.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as LoyaltyCampaignModel)._id = value as String?
    }
}
