/*
 * Describes a time span, as start and end hour and minute, together with the drink categories and
 * drinks suggested for it.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ApiPromoCampaignDrinkingSuggestionsModel {

    var startHour: Int? = null
    /**
     * Gson fills this field from the JSON key startMinute, and endMinute below works the same way.
     */
    @SerializedName("startMinute")
    var startMinutes: Int? = null
    var endHour: Int? = null
    @SerializedName("endMinute")
    var endMinutes: Int? = null
    var suggestedDrinkCategories: ArrayList<String>? = null
    var suggestedDrinks: ArrayList<String>? = null

}
