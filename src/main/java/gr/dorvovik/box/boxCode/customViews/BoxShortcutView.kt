/*
 * A FrameLayout that inflates the shortcut layout and adds its root as a child; it keeps the
 * binding but adds no behaviour of its own beyond that layout.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.dorvovik.box.databinding.BoxShortcutLayoutBinding

class BoxShortcutView : FrameLayout{
    private var binding: BoxShortcutLayoutBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoxShortcutLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }
}
