/*
 * Singleton mutable property reference that gives untyped read and write access to the enabled
 * flag of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "enabled",
  "getEnabled()Z",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).enabled

  /**
   * The value must be a non-null Boolean, or the cast throws.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).enabled = value as kotlin.Boolean
  }
}
