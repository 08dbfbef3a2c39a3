/*
 * Singleton mutable property reference that gives untyped read and write access to the _id string
 * of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "_id",
  "get_id()Ljava/lang/String;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as PromoCampaignModel)._id

  /**
   * Null throws on the cast to a non-null String, so _id can't be cleared through this reference.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel)._id = value as kotlin.String
  }
}
