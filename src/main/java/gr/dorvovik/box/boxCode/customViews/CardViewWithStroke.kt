/*
 * Draws a rounded card with a solid border by nesting two cards. The outside card's background
 * colour forms the stroke, and margins on the inside card let that colour show around its edge.
 * XML attributes set the initial radius and stroke width, then theme colours are applied except in
 * the layout editor. The two public setup methods switch modes: shadow mode hides the inside card
 * and raises the outside one, while stroke mode shows the inside card flat over its own
 * background.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.BoxCardviewWithStrokeBinding

class CardViewWithStroke @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxCardviewWithStrokeBinding? = null

    init {
        // Inflated without a parent, then added as this view's child.
        binding = BoxCardviewWithStrokeBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }

        initAttributeSet(attrs)

        // Skipped in the layout editor, so the neutral scheme colours are applied only at runtime.
        if (!isInEditMode) {
            binding?.insideCustomCardView?.setCardBackgroundColor(neutralScheme.basicBackgroundSubtle.intColor)
            setStrokeColor(neutralScheme.basicStrokeSubtle.intColor)
        }
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardViewWithStroke)
        // index 1: corner radius, index 0: stroke width
        setCornerRadius(typedArray.getDimension(1, 4f))
        setStrokeWidth(typedArray.getInteger(0, (1)))
        // Recycled once both attributes have been read, as a TypedArray must be.
        typedArray.recycle()
    }

    private fun setCornerRadius(radius: Float) {
        // Both cards get the same doubled radius: an attribute radius of 4 becomes 8 on each card.
        binding?.insideCustomCardView?.radius = radius * 2
        binding?.outsideCustomCardView?.radius = radius * 2
    }

    private fun setStrokeColor(colorID: Int) {
        binding?.outsideCustomCardView?.setCardBackgroundColor(colorID)
    }

    private fun setStrokeWidth(strokeWidthInDp: Int) {
        // The width is given in dp and applied as equal margins on all four sides, so a width of 1
        // leaves a 1 dp ring of the outside card's colour.
        val strokeWidthInPixel = strokeWidthInDp.toPx()
        binding?.insideCustomCardView?.setMargins(
            strokeWidthInPixel,
            strokeWidthInPixel,
            strokeWidthInPixel,
            strokeWidthInPixel
        )
    }

    fun setupCardWithBackgroundAndShadow(
        backgroundColor: Int,
        cornerRadius: Float = 4f,
        elevationInDp: Float = 2f,
    ) {
        // With the inside card gone, only the outside card, its colour and its elevation are seen.
        binding?.insideCustomCardView?.visibility = View.GONE
        setCornerRadius(radius = cornerRadius.toPx().toFloat())
        binding?.outsideCustomCardView?.cardElevation = elevationInDp.toPx().toFloat()
        binding?.outsideCustomCardView?.setCardBackgroundColor(backgroundColor)
    }

    fun setupCardWithStrokeAndBackground(
        backgroundColor: Int,
        strokeColor: Int,
        strokeWidthInDp: Int = 1,
        cornerRadius: Float = 4f,
    ) {
        binding?.insideCustomCardView?.visibility = View.VISIBLE
        // Elevation is cleared on both cards so the outside colour reads as a flat border, not a
        // shadow.
        binding?.outsideCustomCardView?.cardElevation = 0f
        binding?.insideCustomCardView?.cardElevation = 0f
        binding?.insideCustomCardView?.setCardBackgroundColor(backgroundColor)
        binding?.outsideCustomCardView?.setCardBackgroundColor(strokeColor)
        setStrokeWidth(strokeWidthInDp)
        setCornerRadius(cornerRadius)
    }
}
