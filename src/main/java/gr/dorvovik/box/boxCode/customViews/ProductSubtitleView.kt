/*
 * Shows a list of styled text lines as stacked rows in a LinearLayout, one inflated text row per
 * Spannable. The companion function handles the whole flow: it clears the container, creates each
 * row and adds it. It then writes the text and the neutral scheme color straight through the row's
 * private binding, which the companion can reach because it belongs to the same class.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.ListSubitemOfferProductTextBinding

class ProductSubtitleView : FrameLayout {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ListSubitemOfferProductTextBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    private var binding: ListSubitemOfferProductTextBinding? = null

    companion object {
        fun setupProductSubtitleView(
            productDescriptionSpannableList: ArrayList<Spannable>,
            llContainer: LinearLayout?
        ) {
            if (llContainer == null) return
            // Clearing first makes repeated calls replace the rows instead of adding to them. An
            // empty list leaves no rows.
            llContainer.removeAllViews()
            for (descSpannable in productDescriptionSpannableList) {
                val view = ProductSubtitleView(llContainer.context)
                view.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                llContainer.addView(view)
                view.binding?.run {
                    // The Spannable is set as is, keeping its spans. The setTextColor call below
                    // only sets the base text color.
                    this.listSubitemProductInOfferTextView.text = descSpannable
                    this.listSubitemProductInOfferTextView.setTextColor(neutralScheme.basicText.intColor)
                }
            }
        }
    }
}
