/*
 * Shows a series of tutorial steps over other views. The inflated layout root stays hidden until
 * setData fills in missing button texts, puts a ComposeView holding the steps into the root and
 * fades the root in. The binding is shared with the step content, which fades the root out and
 * calls onEnd after the last step.
 */
package gr.dorvovik.box.boxCode.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.TutorialBubbleLayoutBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class TutorialBubble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Text, placement and arrow side of one step; an empty ctaText is replaced in setData.
     */
    data class BubbleData(
        val title: String,
        val maxWith: Dp = Dp.Unspecified,
        val x: Dp,
        val y: Dp,
        val ctaText: String = "",
        val arrowPosition: Position = Position.TOP,
        val onClick: (() -> Unit)? = null
    ) {
        enum class Position {
            TOP, BOTTOM
        }
    }

    internal var binding: TutorialBubbleLayoutBinding?
    init {
        // Inflated without attaching, so the root is added and hidden explicitly below.
        binding = TutorialBubbleLayoutBinding.inflate(
            LayoutInflater.from(context), this, false
        )
        addView(binding?.root)
        binding?.root?.setVisibleOrGone(false)
    }

    fun setData(
        data: List<BubbleData>,
        onEnd: (() -> Unit)?
    ) {
        binding?.root?.setVisibleOrGone(false)
        val items = data.mapIndexed { index, item ->
            when {
                // Only the last step gets the end text, so three steps with empty ctaText become
                // next, next, end; a non-empty ctaText is kept as is.
                index == data.size - 1 && item.ctaText.isEmpty() ->
                    item.copy(ctaText = MR.strings.end.getStringRes())

                item.ctaText.isEmpty() ->
                    item.copy(ctaText = MR.strings.next.getStringRes())

                else -> item
            }
        }
        // Clears views from an earlier call so the steps don't stack up.
        binding?.root?.removeAllViews()

        // With no steps the root stays hidden and onEnd fires at once.
        if (items.isEmpty()) {
            onEnd?.invoke()
            return
        }
        binding?.root?.apply {
            val composeView = ComposeView(this@TutorialBubble.context).apply {
                setContent({ TutorialBubbleSetDataClosure1x1(items, this@TutorialBubble, onEnd)() })
            }
            addView(composeView)
        }
        binding?.root?.apply {
            // Starts fully transparent so the 250 ms fade goes from 0 to 1.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .withEndAction {
                    binding?.root?.setVisibleOrGone(true)
                }
                .setDuration(250L)
                .setListener(null)
        }
    }

    companion object

}
