/*
 * Gives code within the module a reference to the model's cuisineIds property, evaluated again on
 * every read.
 */
package gr.valdato.kmmsharedmodule.db.models

internal val PromoCartSuggestionModelCompanionIoRealmKotlinFieldsClosure3  get() = PromoCartSuggestionModel::cuisineIds
