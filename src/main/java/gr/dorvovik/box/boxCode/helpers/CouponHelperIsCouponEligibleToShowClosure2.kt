/*
 * Decides whether a coupon may be shown and for which shop collection types, returning the
 * eligibility flag, those types and, when exactly one shop matches, that shop's name. Hidden or
 * unavailable coupons are rejected first. Order coupons with shop filters are matched against the
 * open shops. Every other visible, available coupon counts as eligible for all open shops.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShops
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.orTrue

internal class CouponHelperIsCouponEligibleToShowClosure2(
    private val coupon: KmmCouponModel,
    private val openShops: List<ShopModel>,
    private val allUserEligibleGroupingNames: List<String>
) : suspend () -> CouponHelper.EligibleCouponResult {

    override suspend fun invoke(): CouponHelper.EligibleCouponResult {
        // Both visibility and availability are required; failing either gives an ineligible result
        // with no types and no shop name.
        if (!(coupon.shouldBeVisible() && coupon.available)) {
            return CouponHelper.EligibleCouponResult(
                isEligible = false,
                collectionTypes = ArrayList(),
                uniqueEligibleShopName = null
            )
        }
        if (coupon.isForOrder()) {
            // A null anywhere in this chain is passed to orTrue rather than treated as having
            // filters.
            if (coupon.info?.shopsFiltering?.hasEmptyFilters().orTrue()) {
                // One collection type per open shop, so shops sharing a type repeat it in the
                // list.
                val eligibleShopTypes: List<Int> = openShops.map { it.collectionType }
                return CouponHelper.EligibleCouponResult(
                    isEligible = true,
                    collectionTypes = eligibleShopTypes,
                    uniqueEligibleShopName = null
                )
            } else {
                val shopFiltering =
                    coupon.info?.shopsFiltering?.let {
                        CouponsTransformer.transformFiltering(
                            it
                        )
                    }
                // getShops is asked for all matches rather than only the first, using the user's
                // grouping names, and a null filtering yields no shops.
                val eligibleShopsForThisCoupon: List<ShopModel> =
                    ArrayList(shopFiltering?.getShops(openShops, findOnlyFirst = false, allUserEligibleGroupingNames = allUserEligibleGroupingNames).orEmpty())
                val eligibleShopTypes: List<Int> = eligibleShopsForThisCoupon.map { it.collectionType }
                // For example, one matching shop gives its single type and its name, two matching
                // shops give both types and no name, and none gives an ineligible result.
                return CouponHelper.EligibleCouponResult(
                    isEligible = eligibleShopTypes.isNotEmpty(),
                    collectionTypes = eligibleShopTypes,
                    uniqueEligibleShopName = if (eligibleShopsForThisCoupon.size == 1) {
                        eligibleShopsForThisCoupon.firstOrNull()?.name
                    } else null
                )
            }
        }
        // Coupons not meant for an order reach here and apply to every open shop, with no unique
        // shop name.
        val eligibleShopTypes: List<Int> = openShops.map { it.collectionType }
        return CouponHelper.EligibleCouponResult(
            isEligible = true,
            collectionTypes = eligibleShopTypes,
            uniqueEligibleShopName = null
        )
    }
}
