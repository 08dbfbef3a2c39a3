/*
 * Singleton that reads and writes visibleInShopTile on a PromoCampaignModel receiver passed as
 * Any?, holding no state of its own.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.visibleInShopTile].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure36 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "visibleInShopTile", "getVisibleInShopTile()Z", 0
) {
    /**
     * A receiver of the wrong type, or null, makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).visibleInShopTile

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).visibleInShopTile = value as Boolean
    }
}
