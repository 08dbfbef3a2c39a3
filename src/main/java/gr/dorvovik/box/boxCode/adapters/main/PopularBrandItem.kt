/*
 * Pairs an optional brand image with the shop cell model shown for that brand.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

data class PopularBrandItem(
    val image: KmmImageModel?,
    val shopCellViewModel: ShopCellViewModel
)
