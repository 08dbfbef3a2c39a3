/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * businessVertical string of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure33 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "businessVertical",
  "getBusinessVertical()Ljava/lang/String;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel).businessVertical

  /**
   * The cast is to a non-null String, so passing null throws instead of clearing the field.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).businessVertical = value as kotlin.String
  }
}
