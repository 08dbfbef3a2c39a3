/*
 * Exposes drinkSuggestions of PromoCampaignModel, a PromoCampaignDrinkingSuggestionsModel
 * reference, as a mutable property reference over an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(PromoCampaignModel::class.java, "drinkSuggestions", "getDrinkSuggestions()Lgr/valdato/kmmsharedmodule/db/models/PromoCampaignDrinkingSuggestionsModel;", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as PromoCampaignModel).drinkSuggestions
  }

  /**
   * The nullable cast lets null clear the reference, while a value of any other class throws
   * before assignment.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as PromoCampaignModel).drinkSuggestions = value as PromoCampaignDrinkingSuggestionsModel?
  }
}
