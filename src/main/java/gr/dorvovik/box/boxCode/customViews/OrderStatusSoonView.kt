/*
 * A frame layout showing an order's date and a status line that depends on whether the order is a
 * delivery, coloured from the neutral scheme. Nothing shows in either text until setTitle is
 * called after construction.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.ViewOrderStatusSoonBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class OrderStatusSoonView: FrameLayout {
    private var binding: ViewOrderStatusSoonBinding? = null

    private fun setupColors() {
        binding?.root?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.title?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // The date uses the stronger basic text colour, while the title uses the recessive one.
        binding?.date?.setTextColor(neutralScheme.basicText.intColor)
    }

    fun setTitle(date: String, type: String) {
        binding?.date?.text = date
        // Only an exact match with the delivery value picks the at-door text. Any other type,
        // including an empty or unknown string, shows the ready-for-pickup text.
        binding?.title?.text = if (type == KmmOrderTypeEnum.DELIVERY.value) getStringRes(
            MR.strings.ongoing_at_door
        ) else getStringRes(MR.strings.ongoing_ready_for_pickup)
        setupColors()
    }

    constructor(context: Context): this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Inflated without attaching so that addView can attach the root explicitly.
        binding = ViewOrderStatusSoonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setupColors()
    }
}
