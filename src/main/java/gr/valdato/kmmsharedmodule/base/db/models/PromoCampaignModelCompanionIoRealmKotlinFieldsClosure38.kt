/*
 * Singleton mutable property reference that gives untyped read and write access to the
 * cardRelatedDetails RealmList of a PromoCampaignModel. Writes pass through the file-private
 * uncheckedRealmList helper, which casts the value to RealmList.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure38 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "cardRelatedDetails",
  "getCardRelatedDetails()Lio/realm/kotlin/types/RealmList;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as
      PromoCampaignModel).cardRelatedDetails

  /**
   * Null fails here, because the helper casts to the non-null RealmList type before the assignment
   * runs.
   */
  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).cardRelatedDetails = uncheckedRealmList(value)
  }
}

// The element type is erased at runtime, so only the list itself is cast.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedRealmList(value: Any?): RealmList<T> = value as RealmList<T>
