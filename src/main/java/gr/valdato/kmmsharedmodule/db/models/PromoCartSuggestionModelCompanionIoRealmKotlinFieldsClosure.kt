/*
 * Gives code within the module a reference to PromoCartSuggestionModel's enabled property,
 * evaluated again on every read.
 */
package gr.valdato.kmmsharedmodule.db.models

internal val PromoCartSuggestionModelCompanionIoRealmKotlinFieldsClosure get() = PromoCartSuggestionModel::enabled
