/*
 * Stateless singleton for untyped get and set of the enabled flag on a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.enabled].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "enabled", "getEnabled()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).enabled

    /**
     * The value must be a non-null Boolean; otherwise the cast throws and enabled keeps its old
     * value.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).enabled = value as Boolean
    }
}
