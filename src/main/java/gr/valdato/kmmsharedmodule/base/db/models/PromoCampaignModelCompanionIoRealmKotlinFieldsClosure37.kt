/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * visibleInShopTile flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure37 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "visibleInShopTile",
  "getVisibleInShopTile()Z",
  0
) {
  public override fun `get`(receiver: Any?): Any? =
      (receiver as PromoCampaignModel).visibleInShopTile

  /**
   * A null or non-Boolean value throws on the cast and leaves the field unchanged.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).visibleInShopTile = value as kotlin.Boolean
  }
}
