/*
 * Stateless singleton exposing transactionsGroup of a PromoCampaignModel through get and set calls
 * on an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.transactionsGroup].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "transactionsGroup", "getTransactionsGroup()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).transactionsGroup

    /**
     * The cast to non-null String throws on null or on any other type before the assignment
     * happens.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).transactionsGroup = value as String
    }
}
