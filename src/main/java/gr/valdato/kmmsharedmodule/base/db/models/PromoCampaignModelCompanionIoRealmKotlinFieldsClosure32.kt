/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * onlyForNewUsers flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure32 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "onlyForNewUsers",
  "getOnlyForNewUsers()Z",
  0
) {
  public override fun `get`(receiver: Any?): Any? =
      (receiver as PromoCampaignModel).onlyForNewUsers

  /**
   * The value must be a non-null Boolean, and null or any other type throws on the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).onlyForNewUsers = value as kotlin.Boolean
  }
}
