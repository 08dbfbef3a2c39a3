/*
 * Holds one product option group as Gson reads it: its available choices, the choices already
 * selected, and limits and flags on selection. Serialized names map JSON keys onto differently
 * named properties, such as "freeChoices" onto minItems and "replacePrice" onto isReplacingPrice.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import com.google.gson.annotations.SerializedName

data class ApiProductSelectionModel(
    @SerializedName("_id")
    var id: String? = "",
    var title: String? = "",
    var choices: ArrayList<ApiProductChoiceModel>?,
    var optionsSelected: ArrayList<ApiProductChoiceModel>?,
    @SerializedName("replacePrice")
    var isReplacingPrice: Boolean? = false,
    @SerializedName("necessary")
    var isNecessary: Boolean? = false,
    @SerializedName("multipleSelection")
    var isMultipleSelection: Boolean? = false,
    var integrator: ProductSelectionIntegrator? = null,
    var maxItems: Int? = 10000,
    @SerializedName("freeChoices")
    var minItems: Int? = 0,
    var chargingPolicy: String? = null
) {

    /**
     * Copies the title of each selected choice, in list order, into a new list. It returns an
     * empty list when optionsSelected is null or empty.
     */
    fun getDisplayChoicesString(): ArrayList<String> {
        val choiceTitles = ArrayList<String>()
        if (optionsSelected.isNullOrEmpty().not()) {
            optionsSelected?.forEach {
                choiceTitles.add(it.title)
            }
        }
        return choiceTitles
    }

}
