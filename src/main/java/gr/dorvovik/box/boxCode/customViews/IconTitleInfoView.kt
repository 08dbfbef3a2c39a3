/*
 * A FrameLayout that shows an icon next to a title, both taken from the IconTitleInfoView XML
 * attributes and tinted with neutralScheme colours. init inflates the layout, reads the
 * attributes, recycles them and then applies the colours. setTitle can replace the text later.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ViewIconTitleInfoBinding

class IconTitleInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: ViewIconTitleInfoBinding? = null
    init {
        binding = ViewIconTitleInfoBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        // Default style attribute and resource are both 0, so only the XML attrs and the theme
        // supply values.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.IconTitleInfoView,
            0, 0).apply {
            try {
                // index 0: icon resource, index 1: title text
                val iconResId = getResourceId(0, 0)
                val titleText = getString(1)

                // A missing icon attribute reads as 0 and is skipped, which keeps the layout's own
                // image. A missing title reads as null and leaves the text empty.
                if (iconResId != 0) {
                    this@IconTitleInfoView.binding?.infoIcon?.setImageResource(iconResId)
                }

                this@IconTitleInfoView.binding?.infoText?.text = titleText
            } finally {
                // Recycled in finally, so the TypedArray is returned even if a setter throws.
                recycle()
            }
        }
        // Applied after the attributes, so the accent filter also tints an icon that came from
        // XML.
        binding?.infoIcon?.setColorFilter(neutralScheme.basicAccent.intColor)
        binding?.infoText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }
    fun setTitle(title: String) {
        this.binding?.infoText?.text = title
    }
}
