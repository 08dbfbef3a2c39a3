/*
 * Builds a Gson request body that pairs a product id with the API form of every choice that is
 * both available and selected across the given selections.
 */
package gr.dorvovik.box.ote_11888_code.models.food.helperModels

import com.google.gson.annotations.SerializedName
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getApiChoice
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

class ApiCheckProductPriceModel(
    productId: String?,
    selections: List<ProductSelectionModel>
) {

    @SerializedName("productId")
    private var productId: String? = null

    init {
        this.productId = productId
    }

    @SerializedName("optionsSelected")
    private val optionsSelected: ArrayList<ApiProductChoiceModel>

    init {
        val choices = arrayListOf<ApiProductChoiceModel>()

        selections.forEach { selection ->
            selection.choices.forEach { dbChoice ->
                if ((dbChoice.isAvailableV2 && dbChoice.isSelected)) {
                    choices.add(dbChoice.getApiChoice())
                }
            }
        }
        optionsSelected = choices
    }
}
