/*
 * Renders a coupon suggestion as a composable lambda that draws CouponView from the coupon's
 * uiData.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.compose.runtime.Composable

import gr.dorvovik.box.boxCode.components.CouponView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopCouponModel

internal class ShopMenuSuggestionsAdapterCouponShopViewHolderUpdateClosure1x1(
    private val suggestion: ShopCouponModel,
    private val callback: ShopMenuSuggestionsAdapter.SuggestionCallback?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CouponView(
            suggestion.coupon.uiData,
            { callback?.onSuggestionCouponClicked(suggestion.coupon.code) }
        )
    }
}
