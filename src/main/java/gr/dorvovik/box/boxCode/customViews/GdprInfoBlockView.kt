/*
 * A frame layout that shows a line of text with an optional image. The constructor inflates the
 * layout into binding, and setupView fills it on each call. Empty text hides the whole block;
 * otherwise the text is shown in the recessive neutral colour, and the image area is shown only
 * when an image is given.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.GdprInfoBlockBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class GdprInfoBlockView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attachToRoot false and then added by hand, so the root becomes a child of
        // this frame.
        binding = GdprInfoBlockBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    fun setupView(text: String, image: KmmImageModel?) {
        if (text.isEmpty()) {
            binding?.root?.apply {
                visibility = View.GONE // If we don't have a text, then don't show the info block at all
            }
            return
        }
        binding?.root?.visibility = View.VISIBLE
        binding?.infoBlockTextView?.text = text
        binding?.infoBlockTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        (binding?.infoBlockImageView?.parent as? View)?.apply {
            this.setVisibleOrGone(image != null)
        }
        binding?.infoBlockImageView?.loadImage(image)
    }

    private var binding: GdprInfoBlockBinding? = null
}
