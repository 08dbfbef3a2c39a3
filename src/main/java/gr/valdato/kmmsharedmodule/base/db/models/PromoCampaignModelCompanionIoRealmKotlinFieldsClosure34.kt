/*
 * Singleton mutable property reference that gives untyped read and write access to the nullable
 * cartSuggestion of a PromoCampaignModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor string is the JVM signature of the getter, and it names PromoCartSuggestionModel
 * as the return type.
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure34 : MutablePropertyReference1Impl(
  PromoCampaignModel::class.java,
  "cartSuggestion",
  "getCartSuggestion()Lgr/valdato/kmmsharedmodule/base/db/models/PromoCartSuggestionModel;",
  0
) {
  public override fun `get`(receiver: Any?): Any? = (receiver as
      PromoCampaignModel).cartSuggestion

  public override fun `set`(receiver: Any?, `value`: Any?) {
    (receiver as PromoCampaignModel).cartSuggestion = value as
        gr.valdato.kmmsharedmodule.base.db.models.PromoCartSuggestionModel?
  }
}
