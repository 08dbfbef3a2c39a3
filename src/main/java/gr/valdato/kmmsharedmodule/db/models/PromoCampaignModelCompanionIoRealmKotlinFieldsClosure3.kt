/*
 * Exposes the beginDate long of PromoCampaignModel as a mutable property reference. The signature
 * string marks its getter as returning a JVM long.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "beginDate", "getBeginDate()J", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).beginDate
  }

  /**
   * Any Number is converted with toLong, so Int 86400 stores 86400L and 1.5 stores 1.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).beginDate = (value as Number).toLong()
  }
}
