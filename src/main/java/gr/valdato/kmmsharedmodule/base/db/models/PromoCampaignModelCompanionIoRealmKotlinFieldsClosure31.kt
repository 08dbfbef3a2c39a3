/*
 * Singleton mutable property reference that gives untyped read and write access to the nullable
 * campaignModal of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure31 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "campaignModal",
  "getCampaignModal()Lgr/valdato/kmmsharedmodule/base/db/models/CampaignModalModel;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as
      PromoCampaignModel).campaignModal

  /**
   * Accepts null or a CampaignModalModel, and any other value type fails the cast before the field
   * is assigned.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).campaignModal = value as
        gr.valdato.kmmsharedmodule.base.db.models.CampaignModalModel?
  }
}
