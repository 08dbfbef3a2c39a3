/*
 * Renders a box card from a BoxViewModel: optional tags, an image, a closed-state subview and a
 * take-away overlay. The constructor inflates the layout, reads the size attribute and sizes the
 * card after a post. update() can run many times on the same view, so it resets or replaces
 * anything it adds. The nested enum maps a numeric rating to one of three bands.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.roundTo
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.removeViewById
import gr.dorvovik.box.boxCode.viewModels.BoxViewModel
import gr.dorvovik.box.databinding.BoxviewLayoutBinding

class BoxView : FrameLayout {

    /**
     * The card's side length in dp, used for both width and height. It defaults to 112 unless the
     * BoxView styleable's first attribute overrides it.
     */
    private var widthHeight =112
    private var binding: BoxviewLayoutBinding? = null

    fun update(boxViewModel: BoxViewModel, showTags: Boolean) {

        // The tags container is hidden with GONE when tags are off, so it takes no space. When
        // tags are on, setupTag fills it from shortTags.
        binding?.boxViewTagsContainer?.let { it.setVisibleOrGone(showTags) }

        if(showTags) {
            BoxTagView.setupTag(boxViewModel.shortTags, binding?.boxViewTagsContainer)
        }

        if (boxViewModel.image != null) {
            binding?.mainBoxImageView?.visibility = View.VISIBLE
            ImageUtilities.loadImage(boxViewModel.image, binding?.mainBoxImageView)
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so cards with and without images
            // keep the same layout.
            binding?.mainBoxImageView?.visibility = View.INVISIBLE
        }

        binding?.closedView?.update(boxViewModel)
        binding?.mainBox?.let { DarkModeUtils.addShadowToCardViewBasedOnTheme(it) }

        val id = R.id.is_only_takeaway_card

        // Any overlay added by an earlier update() is removed first, so rebinding never stacks two
        // take-away views. The removal also clears the overlay when isOnlyTakeAway has become
        // false.
        binding?.mainBox?.removeViewById(id)
        if(boxViewModel.isOnlyTakeAway){
            binding?.mainBox?.apply {
                addView(ComposeView(context).apply {
                    // The fixed id is what lets removeViewById find this ComposeView on the next
                    // update.
                    this.id = id
                    setContent {
                        BoxView()
                    }
                })
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = BoxviewLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoxView)
        widthHeight = typedArray.getInt(0, 112)
        typedArray.recycle();

        // The resize is posted so it runs after the current constructor and inflation finish. The
        // same dp value is converted to pixels for both sides, which keeps the card square.
        this.post {
            binding?.mainBox?.updateWidth(PixelUtils.convertDptoPx(widthHeight))
            binding?.mainBox?.updateHeight(PixelUtils.convertDptoPx(widthHeight))
        }
    }

    /**
     * Each band holds the inclusive upper bound of its range. getRatingType checks the bands from
     * lowest to highest, so the first bound that the value fits under wins.
     */
    enum class BoxViewRatingEnum(val upperThreshold: Double) {
        Ok(3.9),
        Good(4.4),
        Excellent(5.0);

        companion object {
            fun getRatingType(value: Double): BoxViewRatingEnum {
                // The value is rounded to one decimal before comparison. For example, 4.0 is above
                // Ok's 3.9 and at most Good's 4.4, so it gives Good. 4.5 fails both checks and
                // gives Excellent, as does any value above 5.0.
                val rounded = value.roundTo(1)
                val boxType = when {
                    rounded <= BoxViewRatingEnum.Ok.upperThreshold -> BoxViewRatingEnum.Ok
                    rounded <= BoxViewRatingEnum.Good.upperThreshold -> BoxViewRatingEnum.Good
                    else -> BoxViewRatingEnum.Excellent
                }

                return boxType
            }
        }
    }

    companion object
}

/** The take-away strip, pinned to the bottom of the card it is stacked on. */
@Composable
fun BoxView() {
    ComposableSingletonsBoxViewKt.lambda3()
}
