/*
 * Orders coupons by info.priority, highest first, counting a missing info or priority as 0, so 3,
 * null, 5 give 5, 3, null.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

import kotlin.comparisons.compareValues

class CollectionCampaignsHelperGetUIDataInvokeSuspendInlinedSortedByDescendingClosure2x1 : Comparator<KmmCouponModel> {
    override fun compare(
        a: KmmCouponModel,
        b: KmmCouponModel
    ): Int = compareValues(b.info?.priority ?: 0, a.info?.priority ?: 0)
}
