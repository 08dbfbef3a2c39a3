/*
 * Displays a block of info text inside a themed card, with a toggle that expands or collapses it.
 * setText sets new text and resets the arrow. Once the text has been laid out, it shows the toggle
 * only when the last line is ellipsized. Each tap on the toggle runs the same ellipsis check. If
 * the text is truncated, the arrow rotates from 0 to 180 and the line limit is lifted; otherwise
 * the arrow rotates back and the limit returns to two lines.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxShopInfoViewLayoutBinding

class BoxShopInfoView : FrameLayout {
    private lateinit var binding: BoxShopInfoViewLayoutBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoxShopInfoViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this, false)
        addView(binding.root)

        // One check decides both directions: expanded text shows no ellipsis, so the next tap
        // takes the collapse branch.
        binding.collapse.setOnClickListener {
            if (isEllipsize()) {
                ObjectAnimator.ofFloat(binding.collapseArrowIcon, "rotation", 0.0f, 180f)
                    .start()
                binding.info.maxLines = Int.MAX_VALUE
            } else {
                ObjectAnimator.ofFloat(binding.collapseArrowIcon, "rotation", 180f, 0.0f)
                    .start()
                binding.info.maxLines = 2
            }
        }

        setupUI()
    }

    /**
     * The text counts as truncated when the last visible line has ellipsized characters. Before
     * the first layout pass there is no Layout, so the result is false and a tap collapses.
     */
    private fun isEllipsize(): Boolean {
        val layout = binding.info.layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    private fun setupUI() {
        // Colours are applied once, at construction; later setText calls do not reapply them.
        binding.borderViewLayout.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
        binding.containerCardView.setCardBackgroundColor(neutralScheme.basicBackgroundSubtle.intColor)
        binding.info.setTextColor(neutralScheme.basicText.intColor)
        binding.collapseArrowIcon.setColorFilter(neutralScheme.basicAccent.intColor)
    }

    fun setText(text : String) {
        binding.info.text = text
        binding.collapseArrowIcon.setImageResource(R.drawable.ic_arrow_down)
        binding.collapseArrowIcon.rotation = 0.0f

        // Decided once the new text has been laid out, so the layout is available for the check.
        binding.info.post {
            if (isEllipsize()) {
                binding.collapse.visibility = View.VISIBLE
            } else {
                binding.collapse.visibility = View.GONE
            }
        }
    }

    companion object
}
