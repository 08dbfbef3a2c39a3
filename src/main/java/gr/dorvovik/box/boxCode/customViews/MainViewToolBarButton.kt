/*
 * Builds a toolbar button by inflating a bound layout into this FrameLayout, setting its icon from
 * the first styleable attribute, and tinting the icon, text and arrow with one neutral color.
 * Later calls change the image or text through the same binding.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.BoxSelectAddressViewBinding

class MainViewToolBarButton : FrameLayout {

    private var binding: BoxSelectAddressViewBinding? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        parent: ViewParent? = null
    ) : super(context, attrs, defStyleAttr) {
        // Because attachToRoot is false, the parent, when it is a ViewGroup, only supplies layout
        // parameters; addView below attaches the root.
        binding = BoxSelectAddressViewBinding.inflate(
            LayoutInflater.from(context),
            parent as? ViewGroup, false
        )
        addView(binding?.root)

        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.MainViewToolBarButton
        )

        // Index 0 is the first MainViewToolBarButton attribute; a missing value gives null, which
        // leaves the icon empty.
        val image = ta.getDrawable(0)

        ta.recycle()

        binding?.icon?.setImageDrawable(image)

        updateColorsWithRAD()
    }

    fun setImage(@DrawableRes imageResource: Int) {
        binding?.icon?.setImageResource(imageResource)
    }

    fun setText(text: String) {
        binding?.text?.text = text
    }

    fun updateColorsWithRAD() {
        binding?.icon?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding?.text?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.arrow?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }
}
