/*
 * Lists the shop sorting options and gives each one a Realm sort direction and a display title
 * built from a string resource.
 */
package gr.valdato.kmmsharedmodule.logic.discover

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import io.realm.kotlin.query.Sort

enum class FiltersSortingEnum(private val titleId: String) {
    Rating("ratings"),
    DeliveryTime("deliveryTime"),
    MinimumOrderPrice("minimumOrder"),
    Recommended("recommended");

    /**
     * Only Rating sorts in descending order, so higher values come first. Every other option sorts
     * ascending, Recommended included.
     */
    val sortingMethod get() = when (this) {
        Rating -> Sort.DESCENDING
        else -> Sort.ASCENDING
    }

    /**
     * This is a custom getter, so the title is looked up again on every read. The when is
     * exhaustive, so each new option needs a title here.
     */
    val title get() = when (this) {
        Rating -> getStringRes(MR.strings.filter_sort_rating)
        DeliveryTime -> getStringRes(MR.strings.filter_sort_delivery_time)
        MinimumOrderPrice -> getStringRes(MR.strings.filter_sort_min_order)
        Recommended -> getStringRes(MR.strings.filter_sort_recommended)
    }
}
