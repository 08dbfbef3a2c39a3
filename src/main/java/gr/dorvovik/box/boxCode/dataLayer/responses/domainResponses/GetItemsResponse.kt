/*
 * Holds five lists of shared-module models carried together in one response: brands, chains,
 * tastes, major cuisines and drinks.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel

import java.util.ArrayList

class GetItemsResponse {
    /**
     * Every list starts empty rather than null, so callers can iterate without null checks; being
     * var, each list can also be replaced whole.
     */
    var brands: ArrayList<BrandModel> = ArrayList()
    var chains: ArrayList<ChainModel> = ArrayList()
    var tastes: ArrayList<TasteModel> = ArrayList()
    var cuisines: ArrayList<MajorCuisineModel> = ArrayList()
    var drinks: ArrayList<DrinkModel> = ArrayList()
}
