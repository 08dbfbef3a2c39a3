/*
 * Groups six lists of database models into one EntityModel value, and each list defaults to empty
 * so a caller can pass only the categories it has.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel

data class KmmDiscoverItems(
    val brands: List<BrandModel> = listOf(),
    val chains: List<ChainModel> = listOf(),
    val tastes: List<TasteModel> = listOf(),
    val cuisines: List<MajorCuisineModel> = listOf(),
    val drinks: List<DrinkModel> = listOf(),
    val groupings: List<GroupingModel> = listOf()
) : EntityModel()
