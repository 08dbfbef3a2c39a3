/*
 * Wraps a switch drawn by a composable in a classic FrameLayout, so XML layouts and imperative
 * callers can use it. State lives in three public fields. Each setter stores its value and then
 * calls update, which replaces the hosted content with a fresh switch built from the current
 * fields. The constructor never calls update, so no switch appears until one setter has run.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.HorizontalSpace
import gr.dorvovik.box.boxCode.components.checkout.BoxSwitchView
import gr.dorvovik.box.databinding.ViewSwitchBinding

@SuppressLint("AppCompatCustomView")
class SwitchView : FrameLayout {

    var listener: ((Boolean) -> Unit)? = null
    var mIsEnabled = true
    var mIsChecked = false
    private var binding: ViewSwitchBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as parent with attachToRoot false gives the root this view's layout params;
        // addView then attaches it exactly once.
        binding = ViewSwitchBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    private fun update() {
        binding?.customSwitch?.setContent {
            RADDRow {
                BoxSwitchView(mIsChecked,
                    false,
                    isEnabled = mIsEnabled,
                    onCheckedChange = {
                    listener?.invoke(it)
                    }
                )
                HorizontalSpace(2)

            }
        }
    }

    fun setChecked(flag: Boolean) {
        mIsChecked = flag
        update()
    }

    override fun setEnabled(flag: Boolean) {
        mIsEnabled = flag
        update()
    }

    fun setOnSingleClickListener(listener: ((Boolean)-> Unit)?) {
        this.listener = listener
        update()
    }
}
