/*
 * Stateless singleton that reads and assigns cartSuggestion on a PromoCampaignModel passed in as
 * Any?, casting on each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to [PromoCampaignModel.cartSuggestion].
 */
internal object PromoCampaignModelCompanionIoRealmKotlinFieldsClosure33 : MutablePropertyReference1Impl(
    PromoCampaignModel::class.java, "cartSuggestion",
    "getCartSuggestion()Lgr/valdato/kmmsharedmodule/db/models/PromoCartSuggestionModel;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PromoCampaignModel).cartSuggestion

    /**
     * Null passes the cast to PromoCartSuggestionModel? and is stored, which clears the
     * suggestion; a value of the wrong type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PromoCampaignModel).cartSuggestion = value as PromoCartSuggestionModel?
    }
}
