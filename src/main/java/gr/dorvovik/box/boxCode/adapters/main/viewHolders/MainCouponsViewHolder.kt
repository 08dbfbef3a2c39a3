/*
 * A RecyclerView holder that draws a coupon section in a Compose view and sends analytics for
 * coupon clicks, coupon impressions and the section's info button. update installs content that
 * builds a MainCouponsViewHolderUpdateClosure from the section, listener, this holder, the coupons
 * and the click callback, then invokes it. The send methods are called back from the handler
 * classes in this package, and each hands its work to runOnIOThreadWithLogger.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

class MainCouponsViewHolder(private val binding: ComposeViewHolderBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Tags the click with the fixed screen name "home" and the coupon's synergy value;
     * MainCouponsViewHolderUpdateClosure1x2x1x1x2 calls it after the click callback.
     */
    internal fun sendClickEvent(coupon: CouponUIItem) {
        runOnIOThreadWithLogger {
            CouponHelper.sendClickEvent("home", coupon.synergy)
        }
    }

    /**
     * The slug fills both creative_name and promotion_id, the title becomes promotion_name, and
     * the slot is always "homepage".
     */
    internal fun sendFirebaseEventForInfoButton(section: SimpleSection) {
        runOnIOThreadWithLogger {
            val bundle = Bundle()
            bundle.putString(FirebaseUtilities.ParameterNames.creative_name, section.slug)
            bundle.putString(FirebaseUtilities.ParameterNames.creative_slot, "homepage")
            bundle.putString(FirebaseUtilities.ParameterNames.promotion_id, section.slug)
            bundle.putString(FirebaseUtilities.ParameterNames.promotion_name, section.title)
            FirebaseUtilities.logEventWithParams("click_info", bundle)
        }
    }

    /**
     * Uses the same "home" tag as clicks; MainCouponsViewHolderUpdateClosure1x2x1x1x1 launches it.
     */
    internal fun sendImpressionEvent(coupon: CouponUIItem) {
        runOnIOThreadWithLogger {
            CouponHelper.sendImpressionEvent("home", coupon.synergy)
        }
    }

    fun update(
        section: SimpleSection,
        data: List<CouponUIItem>,
        listener: MyBoxHeaderAdapterListener?,
        onClickListener: ((CouponUIItem, slug: String) -> Unit)?
    ) {
        // setContent replaces any earlier composition, so a recycled holder shows only the latest
        // section; the closure is rebuilt and invoked each time the content lambda runs.
        binding.composeView2.setContent(
            { MainCouponsViewHolderUpdateClosure(section, listener, this, data, onClickListener)() }
        )
    }
}
