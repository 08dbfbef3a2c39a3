/*
 * Builds an icon button: an inflated layout whose background view takes a white-scheme overlay
 * tint and whose image takes the black-scheme text color. The icon comes from android:src, or
 * box_back_arrow when absent, and two properties later retint the image or fade the background.
 */
package gr.dorvovik.box.boxCode.customViews.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.ButtonWithBgLayoutBinding

class ButtonWithBGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ButtonWithBgLayoutBinding? = null
    init {

        binding = ButtonWithBgLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        binding?.let {
            it.background.setBackgroundTint(whiteScheme.basicModalOverlay.intColor)
            it.image.setColorFilter(blackScheme.basicText.intColor, PorterDuff.Mode.SRC_IN)
        }

        val attrsArray = intArrayOf(
            android.R.attr.src
        )

        val ta: TypedArray = context.obtainStyledAttributes(attrs, attrsArray)

        // Index 0 is android.R.attr.src, the only entry requested in attrsArray.
        val srcResId = ta.getResourceId(0, R.drawable.box_back_arrow)

        ta.recycle()
        binding?.let {
            it.image.setImageResource(srcResId)
        }
    }

    /**
     * The initializer sets the field without running the setter, so the SRC_IN filter from init
     * stays until the first assignment, which then uses the SRC_ATOP mode of setColorFilter(int).
     */
    var tintColor: Int = blackScheme.basicText.intColor
        set(value) {
            field = value
            binding?.image?.setColorFilter(value)
        }

    var backGroundAlpha: Float = 1.0f
        set(value) {
            field = value
            binding?.background?.alpha = value
        }
}
