/*
 * Displays a contest coupon. update writes the code and turns each non-null date into a localized
 * "acquired on" or "active until" line, formatting the date's millisecond value with DateUtils.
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

class ContestCouponView : FrameLayout {

    var binding: ContestsCouponViewBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, av: AttributeSet?) : this(
        context, av, 0
    )
    constructor(
        context: Context, av: AttributeSet?, defStyleAttr: Int
    ) : super(context, av, defStyleAttr) {

        binding = ContestsCouponViewBinding.inflate(
            LayoutInflater.from(context)
        )

        // The layout is inflated without a parent, so it is attached here by hand.
        addView(binding!!.root)
    }

    /**
     * A null date skips its label, so that label keeps whatever text it already had, from the
     * layout or from an earlier call.
     */
    fun update(couponCode: String, acquireDate: Date?, expirationDate: Date?) {
        binding?.code?.text = couponCode

        acquireDate?.let {
            val timestamp = it.time
            val dateString = DateUtils.getContestsDateString(timestamp)
            binding?.claimed?.text = getStringRes(MR.strings.acquired_on, dateString)
        }

        expirationDate?.let {
            val timestamp = it.time
            val dateString = DateUtils.getContestsDateString(timestamp)
            binding?.expires?.text = getStringRes(MR.strings.active_until, dateString)
        }

    }
}
