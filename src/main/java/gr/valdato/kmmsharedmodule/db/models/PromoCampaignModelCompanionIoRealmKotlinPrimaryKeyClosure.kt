/*
 * Singleton that reads and writes the String _id marked as primary key on a PromoCampaignModel
 * receiver passed as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to the primary key [PromoCampaignModel._id].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    /**
     * A receiver that is null or is not a PromoCampaignModel makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel)._id

    /**
     * The cast rejects null, so this setter never stores a null _id.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel)._id = value as String
    }
}
