/*
 * Describes one product selection group as decoded from JSON by kotlinx.serialization, with
 * several JSON keys renamed and a derived list of the selected option titles.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the JSON take these defaults, so minItems, read from "freeChoices", becomes
 * 0 and maxItems becomes 10000.
 */
@Serializable
data class ApiProductSelectionResponse(
    @SerialName("_id")
    var id: String = "",
    var title: String = "",
    var choices: ArrayList<ApiProductChoiceResponse>? = null,
    var optionsSelected: ArrayList<ApiProductChoiceResponse>? = null,
    @SerialName("replacePrice")
    var isReplacingPrice: Boolean = false,
    @SerialName("necessary")
    var isNecessary: Boolean = false,
    @SerialName("multipleSelection")
    var isMultipleSelection: Boolean = false,
    var integrator: ApiProductSelectionIntegratorResponse? = null,
    var maxItems: Int? = 10000,
    @SerialName("freeChoices")
    var minItems: Int? = 0,
    var chargingPolicy: String? = null
){
    /**
     * Rebuilt on every read from optionsSelected, keeping its order, so options titled "A" and "B"
     * give ["A", "B"].
     */
    val displayChoicesString: ArrayList<String>
        get() {
            val tmpArr: ArrayList<String> = ArrayList()
            // A null optionsSelected yields an empty list instead of failing.
            for(i in optionsSelected ?: mutableListOf()){
                tmpArr.add(i.title)
            }
            return tmpArr
        }
}
