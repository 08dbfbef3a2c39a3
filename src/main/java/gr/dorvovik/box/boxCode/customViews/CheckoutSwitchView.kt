/*
 * A frame layout that holds a switch row with an icon, a title, a switch and a separate clickable
 * area, and wires them through one setUpView call. The binding is inflated in the three-argument
 * constructor, which the other two constructors delegate to, so it is ready before setUpView runs.
 * setUpView loads the icon, tints it by the checked state, applies the enabled state and installs
 * the two click callbacks.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOrHalfOpacity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.databinding.ViewBoxSwitchBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage

class CheckoutSwitchView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        binding = ViewBoxSwitchBinding.inflate(inflater, this, false)
        addView(binding.root)
    }

    /**
     * Sets both the clickable and enabled flags on the root and on the clickable area, so a
     * disabled row ignores taps and looks inactive; icon and title are dimmed to match.
     */
    private fun enable(isActive: Boolean) {
        binding.root.isClickable = isActive
        binding.root.isEnabled = isActive
        binding.switchView.isEnabled = isActive
        binding.switchClickableView.isClickable = isActive
        binding.switchClickableView.isEnabled = isActive

        binding.icon.setFullOrHalfOpacity(isActive)
        binding.title.setFullOrHalfOpacity(isActive)
    }

    private lateinit var binding: ViewBoxSwitchBinding

    fun setUpView(icon: KmmImage?, title: String, isChecked: Boolean, isEnabled: Boolean, onSwitchClicked: (() -> Unit)?, onViewClicked: (() -> Unit)?) {
        binding.icon.loadImage(icon)

        binding.title.text = title

        // The icon tint follows the checked flag: orange when checked, dark grey otherwise.
        if (isChecked) {
            binding.icon.setColorFilter(ContextCompat.getColor(context,R.color.orange))
        } else {
            binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.darkGrey))
        }

        enable(isEnabled)

        binding.switchView.setChecked(isChecked)

        binding.switchView.setOnSingleClickListener {
            onSwitchClicked?.invoke()
        }

        val view = binding.switchClickableView
        // Disables the view for 600 ms after a click to ignore repeated taps
        view.setOnClickListener {
            if (view.isEnabled) {
                // Saves the enabled value so the delayed task can put it back once the 600 ms
                // pause ends.
                val beforeDisable = view.isEnabled
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = beforeDisable
                }, 600L)
                // The callback runs at once, and taps within the next 600 ms fail the isEnabled
                // check.
                onViewClicked?.invoke()
            }
        }
    }
}
