/*
 * Carries start and end hours and minutes with suggested drink categories and drinks, decoded from
 * JSON through kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode and callers must null-check each
 * value.
 */
@Serializable
data class ApiPromoCampaignDrinkingSuggestionsResponse (
    val startHour: Int? = null,
    // The API sends the minute fields in singular form
    @SerialName("startMinute")
    val startMinutes: Int? = null,
    val endHour: Int? = null,
    @SerialName("endMinute")
    val endMinutes: Int? = null,
    val suggestedDrinkCategories: List<String>? = null,
    val suggestedDrinks: List<String>? = null
)
