/*
 * Builds the collection campaigns bottom sheet model when invoked as a suspend function. The
 * coupons are sorted once. Each campaign is then matched with the first sorted coupon whose
 * synergy appears in its overriddenByCouponSynergies, or with no coupon. CollectionCampaignsHelper
 * decides whether the campaign is eligible and which shops go with it. The eligible items are
 * sorted, and one exclusive item can replace the whole list before getUIModel turns the list into
 * the model.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

/**
 * Builds the collection campaigns sheet: each campaign is paired with the user's highest-priority
 * coupon whose synergy overrides it, kept when it has eligible open shops, and the items are
 * ordered by descending priority. An exclusive item is shown on its own; no items give null.
 */
internal class CollectionCampaignsHelperGetUIDataClosure2(
    private val coupons: List<KmmCouponModel>?,
    private val allCampaigns: List<PromoCampaignModel>,
    private val isAppInDarkMode: Boolean,
    private val openShops: List<ShopModel>,
    private val isUserLoggedIn: Boolean
) : suspend () -> CollectionCampaignsBottomSheetUIModel? {
    override suspend fun invoke(): CollectionCampaignsBottomSheetUIModel? {
        // A null coupon list acts as an empty one, so every campaign is checked with a null
        // coupon.
        val sortedCoupons = coupons.orEmpty()
            .sortedWith(CollectionCampaignsHelperGetUIDataInvokeSuspendInlinedSortedByDescendingClosure2x1())
        val items = allCampaigns.mapNotNull { campaign ->
            val coupon = sortedCoupons.firstOrNull { campaign.overriddenByCouponSynergies.contains(it.synergy) }
            val (isEligible, shops) = CollectionCampaignsHelper.isCampaignEligibleToShow(campaign, openShops, isUserLoggedIn, coupon)
            if (isEligible) CollectionCampaignsHelper.CampaignAndCouponItem(campaign, coupon, shops) else null
        }.sortedWith(CollectionCampaignsHelperGetUIDataInvokeSuspendInlinedSortedByDescendingClosure2x2())
        // When no campaign is eligible, no model is built at all.
        if (items.isEmpty()) return null
        // Only the first exclusive item in sorted order is kept. For example, [x, exclusive y,
        // exclusive z] shows just y, while a list with no exclusive item is shown whole.
        val shownItems = items.firstOrNull { it.isExclusive }?.let { listOf(it) } ?: items
        return CollectionCampaignsHelper.getUIModel(shownItems, isAppInDarkMode)
    }
}
