/*
 * Row data for a shop section. It groups the section type, that section's shop cells, and a flag
 * that says whether its call-to-action is shown.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

data class HorizontalShops(
    val type: KmmMyBoxSectionType,
    val data: List<ShopCellViewModel>,
    val shouldShowCTA: Boolean
)
