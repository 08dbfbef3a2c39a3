/*
 * Models a decoded promo campaign payload: a start and end time of day plus suggested drink
 * categories and drinks.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys decode as null; the minute fields read JSON keys
 * "startMinute" and "endMinute".
 */
@Serializable
data class ApiPromoCampaignDrinkingSuggestionsResponse(
    val startHour: Int? = null,
    @SerialName("startMinute")
    val startMinutes: Int? = null,
    val endHour: Int? = null,
    @SerialName("endMinute")
    val endMinutes: Int? = null,
    val suggestedDrinkCategories: ArrayList<String>? = null,
    val suggestedDrinks: ArrayList<String>? = null,
)
