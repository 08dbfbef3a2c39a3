/*
 * Holds the section, campaign, quick filter and coupon lists given at construction and, when
 * invoked as a no-argument callback, passes them unchanged to the fragment's EventTimer.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.helpers.EventTimer
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel

import java.util.ArrayList

/**
 * Initializes the fragment's timer with the given sections, campaigns, filters and coupons.
 */
class MyBoxFragmentOnCreateClosure1x1(
    private val fragment: MyBoxFragment,
    private val sections: ArrayList<SectionModel>,
    private val campaigns: ArrayList<PromoCampaignModel>,
    private val filters: ArrayList<QuickFilterModel>,
    private val couponsArray: ArrayList<KmmCouponModel>
) : () -> Unit {
    override fun invoke() {
        // The timer is read when the callback runs, not when it is built, so a timer set on the
        // fragment in between is still used; if it is null, nothing is initialized.
        val timer: EventTimer? = fragment.timer
        timer?.initTimer(sections, campaigns, filters, couponsArray)
    }
}
