/*
 * Builds a panel whose title and instructions children are filled from shared string resources,
 * with its background and image tint taken from the neutral color scheme. The constructor does all
 * of this once. setTitle later replaces only the title text and leaves the instructions text in
 * place.
 */
package gr.dorvovik.box.boxCode.customViews.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.databinding.IncludeRatingEmptyViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class RatingEmptyView : FrameLayout {

    private var binding: IncludeRatingEmptyViewBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // No parent is passed to inflate, so the root's XML layout attributes are not applied, and
        // addView gives the root this FrameLayout's default layout params.
        binding = IncludeRatingEmptyViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)

        binding?.title?.setTitle(getStringRes(MR.strings.shop_info_rating_empty_title))
        binding?.instructions?.setTitle(getStringRes(MR.strings.shop_info_rating_empty_instructions))
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.image?.setColorFilter(getNeutralScheme().shadesNeutralShades300.intColor)

    }

    fun setTitle(title: String) {
        binding?.title?.setTitle(title)
    }
}
