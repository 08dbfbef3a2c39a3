/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * enabledOnWeekDaysRaw RealmList of a PromoCampaignModel. Writes pass through the file-private
 * uncheckedRealmList helper.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure42 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "enabledOnWeekDaysRaw",
  "getEnabledOnWeekDaysRaw()Lio/realm/kotlin/types/RealmList;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as
      PromoCampaignModel).enabledOnWeekDaysRaw

  /**
   * The helper checks only that the value is a non-null RealmList, so null throws and the elements
   * are assigned unchecked.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).enabledOnWeekDaysRaw = uncheckedRealmList(value)
  }
}

// The element type is erased at runtime, so only the list itself is cast.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedRealmList(value: Any?): RealmList<T> = value as RealmList<T>
