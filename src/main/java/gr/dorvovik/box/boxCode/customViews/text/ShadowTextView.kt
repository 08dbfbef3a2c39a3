/*
 * Pairs two TextViews from one layout, title and titleShadowBackground, and keeps them matched in
 * content and text layout. The setters for text, size, gravity and line count write the same value
 * to both views. The two color setters each change a single view, and that color is the only thing
 * that sets the text apart from its shadow. Set text through setTextWithShadow so the two copies
 * never differ.
 */
package gr.dorvovik.box.boxCode.customViews.text

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.ViewTextWithShadowBinding

class ShadowTextView: FrameLayout {

    private var binding: ViewTextWithShadowBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewTextWithShadowBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        // Both views end in an ellipsis when the text exceeds maxLines, so the two copies truncate
        // the same way.
        binding?.title?.ellipsize = TextUtils.TruncateAt.END
        binding?.titleShadowBackground?.ellipsize = TextUtils.TruncateAt.END

    }

    fun setMaxLines(maxLines: Int) {
        binding?.title?.maxLines = maxLines
        binding?.titleShadowBackground?.maxLines = maxLines
    }

    fun setTextColor(color: Int) {
        binding?.title?.setTextColor(color)
    }

    fun setTextShadowColor(shadowColor: Int) {
        binding?.titleShadowBackground?.setTextColor(shadowColor)
    }

    /**
     * COMPLEX_UNIT_PX uses the value as raw pixels with no density or font scaling, so 42f means
     * 42 pixels on any screen.
     */
    fun setTextSize(textSizeInPx: Float) {
        binding?.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding?.titleShadowBackground?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
    }

    fun setGravity(gravity: Int) {
        binding?.title?.gravity = gravity
        binding?.titleShadowBackground?.gravity = gravity
    }

    fun setTextWithShadow(text: CharSequence) {
        binding?.title?.text = text
        binding?.titleShadowBackground?.text = text
    }
}
