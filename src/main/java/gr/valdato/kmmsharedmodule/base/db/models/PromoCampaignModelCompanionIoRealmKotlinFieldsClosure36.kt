/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * visibleInShopMenu flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure36 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "visibleInShopMenu",
  "getVisibleInShopMenu()Z",
  0
) {
  /**
   * Returns the flag boxed, because get is typed Any?.
   */
  public override fun `get`(receiver: Any?): Any? =
      (receiver as PromoCampaignModel).visibleInShopMenu

  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).visibleInShopMenu = value as kotlin.Boolean
  }
}
