/*
 * Stateless singleton giving untyped get and set access to the onlyForNewUsers flag of a
 * PromoCampaignModel receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.onlyForNewUsers].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure31 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "onlyForNewUsers", "getOnlyForNewUsers()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).onlyForNewUsers

    /**
     * The value must be a non-null Boolean; null or any other type makes the cast throw before the
     * flag changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).onlyForNewUsers = value as Boolean
    }
}
