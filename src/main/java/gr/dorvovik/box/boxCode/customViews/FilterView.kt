/*
 * Filter chip that swaps an icon for a counter when selected. setText fills the counter, which is
 * visible only while the chip is selected.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.ViewFilterBinding

class FilterView : FrameLayout {

    private var binding: ViewFilterBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, av: AttributeSet?) : this(
        context, av, 0
    )

    constructor(
        context: Context, av: AttributeSet?, defStyleAttr: Int
    ) : super(context, av, defStyleAttr) {

        binding = ViewFilterBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding?.root)
    }

    /**
     * INVISIBLE rather than GONE keeps both children in the layout, so toggling selection does not
     * remove either from measurement.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            binding?.imageView?.visibility = View.INVISIBLE
            binding?.counterContainer?.visibility = View.VISIBLE
        } else {
            binding?.imageView?.visibility = View.VISIBLE
            binding?.counterContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * Text set while unselected stays hidden and appears once setSelected(true) shows the counter
     * container.
     */
    fun setText(text: String) {
        binding?.counter?.text = text
    }
}
