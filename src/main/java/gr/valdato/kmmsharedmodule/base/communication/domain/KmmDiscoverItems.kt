/*
 * Bundles several discovery catalogue lists into one EntityModel subtype, and each list is empty
 * unless it is passed in.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.BrandModel
import gr.valdato.kmmsharedmodule.base.db.models.ChainModel
import gr.valdato.kmmsharedmodule.base.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.base.db.models.TasteModel

/**
 * Default values are evaluated on each construction, so every instance gets its own fresh mutable
 * lists rather than sharing one.
 */
data class KmmDiscoverItems (
    val brands: ArrayList<BrandModel> = ArrayList(),
    val chains: ArrayList<ChainModel> = ArrayList(),
    val tastes: ArrayList<TasteModel> = ArrayList(),
    val cuisines: ArrayList<MajorCuisineModel> = ArrayList(),
    val drinks: ArrayList<DrinkModel> = ArrayList(),
) : EntityModel()
