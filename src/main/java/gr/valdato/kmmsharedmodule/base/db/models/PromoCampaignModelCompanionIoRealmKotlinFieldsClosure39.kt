/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * visibleOnlyWhenCardFound flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure39 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "visibleOnlyWhenCardFound",
  "getVisibleOnlyWhenCardFound()Z",
  0
) {
  public override fun `get`(receiver: Any?): Any? =
      (receiver as PromoCampaignModel).visibleOnlyWhenCardFound

  /**
   * Only a non-null Boolean is accepted, and anything else throws on the cast.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).visibleOnlyWhenCardFound = value as kotlin.Boolean
  }
}
