/*
 * Callback contract for a tapped shop cell, with optional section context.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

interface MyBoxShopAdapterListener {

    /**
     * position and title default to null, so callers may leave them out, but sectionSlug must
     * always be passed.
     */
    fun shopClicked(shop: ShopCellViewModel, type: KmmMyBoxSectionType?, position: Int? = null, title: String? = null, sectionSlug: String)

}
