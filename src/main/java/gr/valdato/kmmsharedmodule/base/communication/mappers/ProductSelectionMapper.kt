/*
 * Converts an API product selection response into either a stored selection model or an order
 * selection model. It copies the selection's flags, title, integrator data and item limits. Each
 * nested choice and selected option is converted through ProductChoiceModelMapper. Both functions
 * build the id the same way and apply the same defaults, and they pass the store offer id and
 * tastes unchanged to every nested choice.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiProductSelectionResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTasteRelationshipResponse
import gr.valdato.kmmsharedmodule.base.db.models.ProductOrderSelectionModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.base.utils.getOrEmpty

object ProductSelectionMapper {

  fun toEntity(apiSelection: ApiProductSelectionResponse, storeOfferId: String?, tastes: ArrayList<ApiTasteRelationshipResponse>? = null) =
    ProductSelectionModel().apply {
      // Appending the store offer id keeps the same selection distinct per offer: id "12" with
      // offer "7" becomes "127", while selectionIdForOrder keeps the raw "12" for ordering.
      id = if (storeOfferId != null) apiSelection.id.plus(storeOfferId) else apiSelection.id
      this.selectionIdForOrder = apiSelection.id
      multipleSelection = apiSelection.isMultipleSelection
      necessary = apiSelection.isNecessary
      replacingPrice = apiSelection.isReplacingPrice
      title = apiSelection.title
      // A missing integrator or groupId gives groupId 0, while company stays null in that case.
      this.groupId = apiSelection.integrator?.groupId?.toLong() ?: 0
      this.company = apiSelection.integrator?.company
      // A missing, zero or negative maxItems falls back to 10000, so a response max of 0 ends as
      // 10000; a missing minItems becomes 0.
      maxItems = apiSelection.maxItems ?: 10000
      if (maxItems <= 0) {
        maxItems = 10000
      }
      minItems = apiSelection.minItems ?: 0
      chargingPolicy = apiSelection.chargingPolicy.getOrEmpty()
      apiSelection.choices.orEmpty().forEach {
        // Choices and selected options are appended in response order, and a null list adds
        // nothing.
        choices.add(ProductChoiceModelMapper.toEntity(it, storeOfferId, tastes))
      }
      apiSelection.optionsSelected.orEmpty().forEach {
        optionsSelected.add(ProductChoiceModelMapper.toEntity(it, storeOfferId, tastes))
      }
    }

  /**
   * Mirrors toEntity but builds an order model, sets no chargingPolicy, and converts nested
   * choices with transformOrder instead of toEntity.
   */
  fun toOrderEntity(apiSelection: ApiProductSelectionResponse, storeOfferId: String?, tastes: ArrayList<ApiTasteRelationshipResponse>? = null) =
    ProductOrderSelectionModel().apply {
      id = if (storeOfferId != null) apiSelection.id.plus(storeOfferId) else apiSelection.id
      this.selectionIdForOrder = apiSelection.id
      multipleSelection = apiSelection.isMultipleSelection
      necessary = apiSelection.isNecessary
      replacingPrice = apiSelection.isReplacingPrice
      title = apiSelection.title
      this.groupId = apiSelection.integrator?.groupId?.toLong() ?: 0
      this.company = apiSelection.integrator?.company
      maxItems = apiSelection.maxItems ?: 10000
      if (maxItems <= 0) {
        maxItems = 10000
      }
      minItems = apiSelection.minItems ?: 0
      apiSelection.choices.orEmpty().forEach {
        choices.add(ProductChoiceModelMapper.transformOrder(it, storeOfferId, tastes))
      }
      apiSelection.optionsSelected.orEmpty().forEach {
        optionsSelected.add(ProductChoiceModelMapper.transformOrder(it, storeOfferId, tastes))
      }
    }

}
