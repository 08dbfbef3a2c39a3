/*
 * Converts a list of shop models into cell view models. Each model is passed, together with the
 * same coupon-synergy list, to ShopModelTransformer.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

internal class MapToShopCellViewModelJob(private val shopModels: List<ShopModel>, private val eligibleCouponSynergiesToShow: List<String>) {
    fun invoke(): List<ShopCellViewModel> {
        // The output keeps the input order and has one entry per shop, so an empty input gives an
        // empty list.
        return shopModels.map { ShopModelTransformer.transformToCellViewModel(it, eligibleCouponSynergiesToShow) }
    }
}
