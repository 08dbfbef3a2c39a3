/*
 * Wraps a Compose view in a FrameLayout so the collected-discount banner can be used where classic
 * views are expected. The binding is inflated once at construction. Each update call replaces the
 * Compose content with CollectedDiscountViewUpdateClosure, built from the given text, the
 * callbacks and two offsets derived from the status bar height.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.utils.toNegative

class CollectedDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ComposeViewHolderBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToParent false, so the root joins this layout only through the
        // addView call below.
        binding = ComposeViewHolderBinding.inflate(inflater, this, false)
        this.addView(binding?.root)
    }

    fun update(
        title: String,
        euroSymbol: String,
        value: String,
        onClick: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        // topMargin is the status bar height converted by pxToDp plus 10; hideOffset is twice
        // topMargin passed through toNegative.
        val topMargin = AmountUtils.getStatusBarHeight().pxToDp() + 10
        val hideOffset = (topMargin * 2).toNegative()
        binding?.composeView2?.setContent(
            { CollectedDiscountViewUpdateClosure(topMargin, hideOffset, onDismiss, title, euroSymbol, value, onClick)() }
        )
    }

    companion object
}
