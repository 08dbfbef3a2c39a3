/*
 * Builds the sections of the all-filters screen from the current FiltersModel, the taste list and
 * the open shops. prepareSections returns up to three sections in a fixed order: sorting, then
 * tastes, then delivery type. The delivery section's data comes from getDeliveryFilters. Each
 * section's selected items come from the matching selection in filters.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

object AllFilterHelper {

    /**
     * Returns a single takeaway option whose second argument is true only when at least one shop
     * has takeAway set, so an empty shop list gives false.
     */
    fun getDeliveryFilters(
        shops: ArrayList<ShopModel>,
        filters: FiltersModel
    ): ArrayList<DiscoverHelper.FilterDeliveryType> {
        val filterList = arrayListOf(
            DiscoverHelper.FilterDeliveryType(
                MR.strings.takeaway_filter_label,
                shops.any { it.takeAway },
                false,
                KmmOrderTypeEnum.TAKEAWAY
            )
        )
        filterList.forEach {
            // Matches by titleId rather than identity, so a saved selection marks this fresh
            // object as selected; a null selection list leaves it unselected.
            it.isSelected = filters.selectedDeliveryFilter?.any { item ->
                item.titleId == it.titleId
            } ?: false
        }
        return filterList
    }

    fun prepareSections(
        filters: FiltersModel,
        tastes: ArrayList<TasteModel>?,
        allOpenShops: ArrayList<ShopModel>
    ): ArrayList<AllFiltersFragment.FiltersSectionModel<*>> {
        val sections = arrayListOf<AllFiltersFragment.FiltersSectionModel<*>>()

        val sortingSection = AllFiltersFragment.FiltersSectionModel<FiltersSortingEnum>()
        sortingSection.data = arrayListOf(
            FiltersSortingEnum.Recommended, FiltersSortingEnum.Rating,
            FiltersSortingEnum.DeliveryTime, FiltersSortingEnum.MinimumOrderPrice
        )
        // Recommended is the default and is replaced only when filters.sortingType is non-null;
        // clearing first keeps exactly one sorting choice.
        sortingSection.selectedItems.add(FiltersSortingEnum.Recommended)
        sortingSection.sectionType = AllFiltersFragment.FiltersSectionEnum.Sorting
        sortingSection.isExpanded = true
        filters.sortingType?.let {
            sortingSection.selectedItems.clear()
            sortingSection.selectedItems.add(it)
        }
        sections.add(sortingSection)

        // A null or empty taste list omits the tastes section entirely.
        if (tastes?.isNotEmpty() == true) {
            val tastesSection = AllFiltersFragment.FiltersSectionModel<TasteModel>()
            tastesSection.data = ArrayList(tastes.map {
                // This changes the caller's TasteModel objects in place: a taste is available when
                // any open shop has it, so with no open shops every taste becomes unavailable.
                it.isAvailable = allOpenShops.any { shop ->
                    shop.hasTaste(it)
                }
                it
            })
            tastesSection.isExpanded = true
            tastesSection.sectionType = AllFiltersFragment.FiltersSectionEnum.Tastes
            tastesSection.selectedItems = filters.selectedTastes
            sections.add(tastesSection)
        }

        // The delivery section is always added, and always last.
        val deliverySection = AllFiltersFragment.FiltersSectionModel<DiscoverHelper.FilterDeliveryType>()
        deliverySection.data = getDeliveryFilters(allOpenShops, filters)
        deliverySection.isExpanded = true
        deliverySection.sectionType = AllFiltersFragment.FiltersSectionEnum.DeliveryType
        deliverySection.selectedItems = filters.selectedDeliveryFilter
        sections.add(deliverySection)

        return sections
    }

}
