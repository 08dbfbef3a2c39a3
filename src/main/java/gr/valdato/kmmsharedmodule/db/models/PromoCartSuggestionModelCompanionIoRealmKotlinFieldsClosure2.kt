/*
 * Gives code within the module a reference to the model's enabledOnWeekDaysRaw property; the
 * getter stores no backing field.
 */
package gr.valdato.kmmsharedmodule.db.models

internal val PromoCartSuggestionModelCompanionIoRealmKotlinFieldsClosure2 get() = PromoCartSuggestionModel::enabledOnWeekDaysRaw
