/*
 * Gives code within the module a reference to the model's timeRanges property; the getter stores
 * no backing field.
 */
package gr.valdato.kmmsharedmodule.db.models

internal val PromoCartSuggestionModelCompanionIoRealmKotlinFieldsClosure4 get() = PromoCartSuggestionModel::timeRanges
