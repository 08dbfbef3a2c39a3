/*
 * Hosts an inflated layout with a single text view and lets callers replace its text.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.databinding.ViewTimeBoxBinding

@SuppressLint("AppCompatCustomView")
class TimeBoxView : FrameLayout {

    private var binding: ViewTimeBoxBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewTimeBoxBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * A null value goes through getOrEmpty before it reaches the text view, so callers can pass a
     * missing time directly. Repeated calls just overwrite the text.
     */
    fun setText(text: String?) {
        binding?.text?.text = text.getOrEmpty()
    }

}
