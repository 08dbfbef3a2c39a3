/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * transactionsGroup string of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "transactionsGroup",
  "getTransactionsGroup()Ljava/lang/String;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as
      PromoCampaignModel).transactionsGroup

  /**
   * The cast is to a non-null String, so passing null throws before the field is assigned.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).transactionsGroup = value as kotlin.String
  }
}
