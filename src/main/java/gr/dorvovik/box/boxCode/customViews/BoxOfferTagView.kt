/*
 * Draws a small tag in one of three looks: a campaign image, an offer label or a for-you label.
 * The constructor adds the inflated layout and reads an optional max width from the view's
 * attributes, then calls setupUI to apply it to the label, so the width must be read first. Each
 * setupAs method switches label and image visibility and recolours the shadow. Only the two text
 * modes set the card colour and make the text bold.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxOfferTagViewBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

class BoxOfferTagView : FrameLayout {
    /**
     * The layout is inflated without a parent, and the constructor adds its root.
     */
    private var binding: BoxOfferTagViewBinding? = BoxOfferTagViewBinding.inflate(LayoutInflater.from(context))

    private var maxWidth: Float = context.resources.getDimension(R.dimen.boxOfferTagView_default_max_width)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding?.root)
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BoxOfferTagView
        )
        // Index 0 is the first attribute of the BoxOfferTagView styleable. When the layout does
        // not set it, the default from resources stays.
        maxWidth = typedArray.getDimension(0, maxWidth)
        // The array is recycled right after the single read, so no later code may use it.
        typedArray.recycle()
        setupUI()
    }

    private lateinit var onPreDrawListener: ViewTreeObserver.OnPreDrawListener

    private fun setupUI() {
        // Removes itself once the view has been measured and is shown
        onPreDrawListener = ViewTreeObserver.OnPreDrawListener {
            if (measuredWidth > 0 || measuredHeight > 0) {
                if (isShown) viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
            }
            // Returning true lets the pending draw go ahead.
            true
        }

        // The dimension is in pixels and toInt truncates it, so 150.6 becomes 150. The
        // requestLayout call makes the new limit take effect.
        binding?.tagTitleLabel?.maxWidth = maxWidth.toInt()
        binding?.tagTitleLabel?.requestLayout()
    }

    fun setupAsCampaign(image: KmmAsset?) {
        binding?.apply {
            // The text is hidden and only the image shows. The card background is left as it was,
            // so a view reused after setupAsOffer or setupAsForYou keeps that card colour.
            tagTitleLabel.visibility = GONE
            tagTitleImage.visibility = VISIBLE

            ImageUtilities.loadImage(image, this.tagTitleImage)

            shadowView.setBackgroundTint(neutralScheme.basicAccent.intColor)
        }
    }

    fun setupAsOffer(text: String) {
        binding?.apply {
            tagTitleLabel.text = text
            // The label is shown and the image hidden, so a view earlier used as a campaign
            // shows its text again.
            tagTitleLabel.visibility = VISIBLE
            tagTitleImage.visibility = GONE
            // Bold is applied on top of the label's current typeface, so its family is kept.
            tagTitleLabel.setTypeface(tagTitleLabel.typeface, Typeface.BOLD)
            tagTitleLabel.setTextColor(neutralScheme.basicTextDominant.intColor)

            shadowView.setBackgroundTint(neutralScheme.basicAccent.intColor)

            tagView.setCardBackgroundColor(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
        }
    }

    fun setupAsForYou(forYouText: String) {
        binding?.apply {
            tagTitleLabel.text = forYouText
            tagTitleLabel.visibility = VISIBLE
            tagTitleImage.visibility = GONE
            tagTitleLabel.setTypeface(tagTitleLabel.typeface, Typeface.BOLD)
            tagTitleLabel.setTextColor(neutralScheme.basicTextDominant.intColor)

            // Unlike setupAsOffer, the shadow takes the same subtle accent as the card rather than
            // the full accent.
            shadowView.setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)

            tagView.setCardBackgroundColor(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
        }
    }
}
