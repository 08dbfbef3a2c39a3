package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

object ApiCreateOrderHelper {

    /**
     * finds a [ProductChoiceModel] based on given [id] in a list
     * @param id id of the choice model that we want to find
     * @param choices list with [ProductChoiceModel] where search will occur
     */
    fun findChoiceModel(id : String, choices : List<ProductChoiceModel>?) : ProductChoiceModel? {
        var result : ProductChoiceModel? = null
        // The first match wins; a null or empty list, or no match, gives null.
        choices?.forEach {
            if (StringUtils.areEqual(id, it.id)){
                result = it
                // A non-local return from the inline forEach, ending the search at the first
                // matching id.
                return result
            }
        }
        return result
    }

    /**
     * finds a [ProductSelectionModel] based on given [id] in a list
     * @param id id of the selection model that we want to find
     * @param selections list with [ProductSelectionModel] where search will occur
     */
    fun findProductModel(id : String, selections : List<ProductSelectionModel>?) : ProductSelectionModel? {
        var result : ProductSelectionModel? = null
        // Same lookup as findChoiceModel: the first selection whose id matches, or null.
        selections?.forEach {
            if (StringUtils.areEqual(id, it.id)){
                result = it
                return result
            }
        }
        return result
    }

}
