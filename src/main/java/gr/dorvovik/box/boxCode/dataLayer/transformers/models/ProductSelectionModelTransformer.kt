/*
 * Converts product selection data between the API model and the two shared models, one for catalog
 * selections and one for order selections, in both directions. The inbound methods build a local
 * id from the API id plus any storeOfferId, and keep the bare API id in selectionIdForOrder. The
 * outbound methods send that bare id back to the API. Choice lists are converted one by one by
 * ProductChoiceModelTransformer, and the inbound methods pass the same storeOfferId down to it.
 * Nothing is shared between calls, and each call returns a newly built model.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductSelectionModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ProductSelectionIntegrator
import gr.valdato.kmmsharedmodule.db.models.ProductOrderSelectionModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.enums.KmmExtraChargingPolicy
import gr.valdato.kmmsharedmodule.utils.orFalse

object ProductSelectionModelTransformer {

    /**
     * Builds the catalog model from an API selection. With API id "12" and storeOfferId "A7", id
     * becomes "12A7". With a null storeOfferId it stays "12". A null API id counts as empty, so
     * the id becomes just "A7" or empty.
     */
    fun transform(apiSelection: ApiProductSelectionModel, storeOfferId: String?): ProductSelectionModel {
        val model = ProductSelectionModel()
        if (storeOfferId != null) {
            model.id = (apiSelection.id.orEmpty()) + storeOfferId
        }else {
            model.id = apiSelection.id.orEmpty()
        }
        // Keeps the id without the store suffix, so that the outbound transforms can return the
        // exact id the API sent.
        model.selectionIdForOrder = apiSelection.id.orEmpty()
        model.isMultipleSelection = apiSelection.isMultipleSelection.orFalse()
        model.isNecessary = apiSelection.isNecessary.orFalse()
        model.isReplacingPrice = apiSelection.isReplacingPrice.orFalse()
        model.title = apiSelection.title
        // A missing integrator or group id yields 0 instead of null.
        model.groupId = apiSelection.integrator?.groupId?.toLong() ?: 0L
        model.company = apiSelection.integrator?.company
        // The limit only applies to multiple selections with a positive maximum; otherwise use the default
        model.maxItems = apiSelection.maxItems.getSafe().getIf { model.isMultipleSelection && it > 0 } ?: 10000
        model.minItems = apiSelection.minItems ?: 0
        // Only the catalog model keeps the charging policy. The order model never receives one
        // from transformOrder.
        model.chargingPolicy = getOrEmpty(apiSelection.chargingPolicy)
        // Each choice gets the same storeOfferId, so nested choices are built with the same store
        // context as this selection.
        for (choice in apiSelection.choices.orEmpty()) {
            model.choices.add(ProductChoiceModelTransformer.transform(choice, storeOfferId))
        }

        // When the API omits selected options, the list stays empty, not null.
        if (apiSelection.optionsSelected != null) {
            for (choice in apiSelection.optionsSelected.orEmpty()) {
                model.optionsSelected.add(ProductChoiceModelTransformer.transform(choice, storeOfferId))
            }
        }
        return model
    }


    /**
     * Builds the order model from an API selection, with the same id scheme as transform. It
     * differs on the item limit: here the limit is kept for single selections too. A maxItems of 3
     * on a single selection stays 3, while transform would give 10000.
     */
    fun transformOrder(apiSelection: ApiProductSelectionModel, storeOfferId: String?): ProductOrderSelectionModel {
        val model = ProductOrderSelectionModel()
        if (storeOfferId != null) {
            model.id = (apiSelection.id.orEmpty()) + storeOfferId
        }else {
            model.id = apiSelection.id.orEmpty()
        }
        model.selectionIdForOrder = apiSelection.id.orEmpty()
        model.isMultipleSelection = apiSelection.isMultipleSelection.orFalse()
        model.isNecessary = apiSelection.isNecessary.orFalse()
        model.isReplacingPrice = apiSelection.isReplacingPrice.orFalse()
        model.title = apiSelection.title
        model.groupId = apiSelection.integrator?.groupId?.toLong() ?: 0L
        model.company = apiSelection.integrator?.company
        model.maxItems = apiSelection.maxItems ?: 10000
        // Treats a zero or negative limit as no limit, the same as a missing one. For example, -1
        // becomes 10000.
        if (model.maxItems <= 0) {
            model.maxItems = 10000
        }
        model.minItems = apiSelection.minItems ?: 0
        for (choice in apiSelection.choices.orEmpty()) {
            model.choices.add(ProductChoiceModelTransformer.transformOrder(choice, storeOfferId))
        }

        if (apiSelection.optionsSelected != null) {
            for (choice in apiSelection.optionsSelected.orEmpty()) {
                model.optionsSelected.add(ProductChoiceModelTransformer.transformOrder(choice, storeOfferId))
            }
        }
        return model
    }

    /**
     * Converts a catalog model back to the API shape for sending. It uses the bare
     * selectionIdForOrder, not the suffixed id. Both choice lists are sent empty. A null title
     * becomes an empty string, and the charging policy is passed through
     * KmmExtraChargingPolicy.getEnum, with null read as empty.
     */
    fun transform(domainSelectionModel: ProductSelectionModel): ApiProductSelectionModel {
        return ApiProductSelectionModel(
            id = getOrEmpty(domainSelectionModel.selectionIdForOrder),
            title = domainSelectionModel.title ?: "",
            choices = arrayListOf(),
            optionsSelected = arrayListOf(),
            isReplacingPrice = domainSelectionModel.isReplacingPrice,
            isNecessary = domainSelectionModel.isNecessary,
            isMultipleSelection = domainSelectionModel.isMultipleSelection,
            integrator = ProductSelectionIntegrator(groupId = domainSelectionModel.groupId?.toInt(), company= domainSelectionModel.company),
            maxItems = domainSelectionModel.maxItems,
            minItems = domainSelectionModel.minItems,
            chargingPolicy = KmmExtraChargingPolicy.getEnum(domainSelectionModel.chargingPolicy.orEmpty()).nameText
        )

    }

    /**
     * Converts an order model back to the API shape. Unlike the catalog overload, it converts and
     * includes both choice lists. The charging policy is sent as null because the order model
     * carries none.
     */
    fun transform(selection: ProductOrderSelectionModel): ApiProductSelectionModel {
        val choices = arrayListOf<ApiProductChoiceModel>()
        for (choice in selection.choices) {
            choices.add(ProductChoiceModelTransformer.transformOrder(choice))
        }

        val optionsSelected = arrayListOf<ApiProductChoiceModel>()
        for (choice in selection.optionsSelected) {
            optionsSelected.add(ProductChoiceModelTransformer.transformOrder(choice))
        }
        return ApiProductSelectionModel(
            id = getOrEmpty(selection.selectionIdForOrder),
            title = getOrEmpty(selection.title),
            choices = choices,
            optionsSelected = optionsSelected,
            isReplacingPrice = selection.isReplacingPrice,
            isNecessary = selection.isNecessary,
            isMultipleSelection = selection.isMultipleSelection,
            integrator = ProductSelectionIntegrator(groupId = selection.groupId?.toInt(), company= selection.company),
            maxItems = selection.maxItems,
            minItems = selection.minItems,
            chargingPolicy = null
        )

    }
}
