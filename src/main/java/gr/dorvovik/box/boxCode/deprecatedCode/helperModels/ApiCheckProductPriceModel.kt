/*
 * Builds a Gson request body from a product id and a list of choices. The list holds only the
 * choices that are both available and selected, taken from every selection in the order given.
 */
package gr.dorvovik.box.boxCode.deprecatedCode.helperModels

import com.google.gson.annotations.SerializedName
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getApiChoice
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

class ApiCheckProductPriceModel {
    @SerializedName("productId")
    private var productId: String? = null
    @SerializedName("optionsSelected")
    private var optionsSelected: ArrayList<ApiProductChoiceModel>? = null

    constructor(productId: String?, selections: List<ProductSelectionModel>) {
        this.productId = productId
        // An empty selections list leaves optionsSelected as an empty list, not null.
        optionsSelected = ArrayList<ApiProductChoiceModel>()
        for (selection in selections) {
            // Each selection and its choices list must be non-null, or the !! operators throw
            // NullPointerException.
            for (choiceModel in selection!!.choices!!) {
                if (choiceModel!!.isAvailableV2 && choiceModel!!.isSelected!!) {
                    optionsSelected!!.add(choiceModel!!.getApiChoice())
                }
            }
        }
    }
}
