/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * synergyTitle string of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure41 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "synergyTitle",
  "getSynergyTitle()Ljava/lang/String;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).synergyTitle

  /**
   * The cast is to a non-null String, so null throws instead of being stored.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).synergyTitle = value as kotlin.String
  }
}
