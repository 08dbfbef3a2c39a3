/*
 * Collects discover filter selections: sorting, cuisines, tastes, quick filters, delivery types
 * and one brand. clone copies into fresh lists, so later edits to one model's lists leave the
 * other's intact, though the element objects are shared. filtersCount feeds isEmpty and adds one
 * for a brand, but it never counts the sorting type.
 */
package gr.dorvovik.box.boxCode.models

import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum
import java.util.ArrayList

class FiltersModel {

    var sortingType: FiltersSortingEnum? = null
    var selectedMajorCuisines: ArrayList<MajorCuisineModel> = arrayListOf()
    var selectedTastes: ArrayList<TasteModel> = arrayListOf()
    var selectedQuickFilters: ArrayList<QuickFilterModel> = arrayListOf()
    var selectedDeliveryFilter: ArrayList<DiscoverHelper.FilterDeliveryType> = arrayListOf()
    var selectedBrand: BrandModel? = null

    /**
     * Empties the existing lists in place, so any caller holding one of these list references sees
     * it emptied too.
     */
    fun clear() {
        sortingType = null
        selectedMajorCuisines.clear()
        selectedTastes.clear()
        selectedQuickFilters.clear()
        selectedDeliveryFilter.clear()
        selectedBrand = null
    }

    fun clone(): FiltersModel {
        val newModel = FiltersModel()
        newModel.selectedQuickFilters.addAll(this.selectedQuickFilters)
        newModel.sortingType = this.sortingType
        newModel.selectedMajorCuisines.addAll(this.selectedMajorCuisines)
        newModel.selectedTastes.addAll(this.selectedTastes)
        newModel.selectedDeliveryFilter.addAll(this.selectedDeliveryFilter)
        newModel.selectedBrand = this.selectedBrand
        return newModel
    }

    /**
     * Two cuisines, one taste and a set brand give 4.
     */
    fun filtersCount(): Int {
        var filterCount = 0
        filterCount += selectedMajorCuisines.size
        filterCount += selectedTastes.size
        filterCount += selectedQuickFilters.size
        filterCount += selectedDeliveryFilter.size
        if (selectedBrand != null) {
            filterCount++
        }
        return filterCount
    }

    /**
     * Returns only tastes, then delivery types; cuisines, quick filters and brand are left out.
     */
    fun getFiltersList(): ArrayList<Any> {
        val filtersList = ArrayList<Any>()
        filtersList.addAll(selectedTastes)
        filtersList.addAll(selectedDeliveryFilter)
        return filtersList
    }

    /**
     * Stays true even when a sorting type is set, because sorting is not counted.
     */
    val isEmpty: Boolean
        get() = filtersCount() == 0
}
