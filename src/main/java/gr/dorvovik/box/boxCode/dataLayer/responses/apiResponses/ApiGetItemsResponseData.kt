/*
 * Gson-mapped payload of the items call, holding five catalogue lists that ItemsRepository stores
 * one per database. Because every parameter has a default, the empty lists apply when a key is
 * missing from the JSON.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiBrandModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiChainModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCuisineModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDrinkModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTasteModel

import java.util.ArrayList

data class ApiGetItemsResponseData(
            @SerializedName("chains")
                var chains: ArrayList<ApiChainModel> = arrayListOf(),
            @SerializedName("tags")
                var tastes: ArrayList<ApiTasteModel> = arrayListOf(),
            @SerializedName("cuisines")
                var cuisines: ArrayList<ApiCuisineModel> = arrayListOf(),
            @SerializedName("drinks")
                var drinks: ArrayList<ApiDrinkModel> = arrayListOf(),
            @SerializedName("brands")
                var brands: ArrayList<ApiBrandModel> = arrayListOf())
