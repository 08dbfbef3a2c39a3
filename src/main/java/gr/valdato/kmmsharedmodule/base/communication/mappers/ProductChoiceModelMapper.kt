/*
 * Converts an API choice response into one of two local models: toEntity builds a
 * ProductChoiceModel and transformOrder builds a ProductOrderChoiceModel. Both take the same steps
 * in the same order: they build the id, copy the fields with defaults for missing integrator
 * values, copy the non-null disabled selections, and attach the tastes linked to the choice
 * through TasteModelMapper. The two differ only in where the API's isSelected flag is stored.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiProductChoiceResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTasteRelationshipResponse
import gr.valdato.kmmsharedmodule.base.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOrderChoiceModel

object ProductChoiceModelMapper {

    fun  toEntity(apiChoice: ApiProductChoiceResponse,storeOfferId: String?,
                         tastes:  ArrayList<ApiTasteRelationshipResponse>? = null):ProductChoiceModel{
        val entity = ProductChoiceModel()

        // Appending storeOfferId keeps the stored id distinct for each store offer, so choice "c1"
        // under offer "o9" becomes "c1o9". choiceIdForOrder keeps the bare "c1" for sending back.
        entity.id = if (storeOfferId != null) apiChoice.id + storeOfferId else apiChoice.id
        entity.choiceIdForOrder = apiChoice.id
        entity.isAvailable = apiChoice.isAvailable
        entity.changeInPrice = apiChoice.changeInPrice?.toDouble() ?: 0.0
        entity.isSelected = apiChoice.isSelected
        entity.title = apiChoice.title
        // A missing integrator or missing ingredientId yields 0, and sizeId falls back to 0 the
        // same way.
        entity.ingredientId = apiChoice.integrator?.ingredientId?.toLong() ?: 0
        entity.company = apiChoice.integrator?.company.orEmpty()
        entity.sizeId = apiChoice.integrator?.sizeId ?: 0
        entity.envFee = apiChoice.envFee
        apiChoice.disableSelections?.filterNotNull().orEmpty().forEach {
            entity.disableSelections.add(it)
        }
        // Only relations whose ingredientId equals the choice id are used, and relations with a
        // null taste are skipped, so a null tastes list leaves the tastes empty.
        tastes?.filter { it.ingredientId == apiChoice.id }?.forEach { tastesRelation ->
            tastesRelation.taste?.let { tasteR ->
                entity.tastes.add(TasteModelMapper.toEntity(tasteR))
            }
        }

        return entity
    }
    fun  transformOrder(apiChoice: ApiProductChoiceResponse,storeOfferId: String?,
                  tastes:  ArrayList<ApiTasteRelationshipResponse>? = null):ProductOrderChoiceModel{
        val entity = ProductOrderChoiceModel()
        entity.id = if (storeOfferId != null) apiChoice.id + storeOfferId else apiChoice.id
        entity.choiceIdForOrder = apiChoice.id
        entity.isAvailable = apiChoice.isAvailable
        entity.changeInPrice = apiChoice.changeInPrice?.toDouble() ?: 0.0
        // Here the API isSelected value is stored as isChecked, while toEntity stores it as
        // isSelected.
        entity.isChecked = apiChoice.isSelected
        entity.title = apiChoice.title
        entity.ingredientId = apiChoice.integrator?.ingredientId?.toLong() ?: 0
        entity.company = apiChoice.integrator?.company.orEmpty()
        entity.sizeId = apiChoice.integrator?.sizeId ?: 0
        entity.envFee = apiChoice.envFee
        apiChoice.disableSelections?.filterNotNull().orEmpty().forEach {
            entity.disableSelections.add(it)
        }
        tastes?.filter { it.ingredientId == apiChoice.id }?.forEach { tastesRelation ->
            tastesRelation.taste?.let { tasteR ->
                entity.tastes.add(TasteModelMapper.toEntity(tasteR))
            }
        }
        return entity
    }

}
