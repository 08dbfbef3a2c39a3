/*
 * Shows a coupon code with optional acquired-on and active-until labels. Each date is formatted
 * through DateUtils into a localized string, and update fills the labels from the caller's values.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.databinding.ContestsCouponViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.util.Date

class CouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ContestsCouponViewBinding? = null

    init {
        // Inflated without a parent, so the root's XML layout params are not used and addView
        // gives it this FrameLayout's defaults.
        binding = ContestsCouponViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    /**
     * A null date leaves that label's current text unchanged.
     */
    fun update(couponCode: String, claimed: Date?, expiration: Date?) {
        binding?.code?.text = couponCode

        claimed?.let {
            Date(it.time).let {
                binding?.claimed?.text = getStringRes(MR.strings.acquired_on, DateUtils.getContestsDateString(it.time))
            }
        }

        expiration?.let {
            Date(it.time).let {
                binding?.expires?.text = getStringRes(MR.strings.active_until, DateUtils.getContestsDateString(it.time))
            }
        }
    }
}
