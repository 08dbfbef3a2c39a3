/*
 * Shows one consent choice as a radio button with a label. The label's initial text comes from the
 * android:text XML attribute, and setTitle can replace it later. The colours come from the neutral
 * scheme. A click reports a selection to the registered ConsentItemListener only while the radio
 * button is unchecked. The view never checks the button itself, so the owner answers through
 * setIsChecked.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.databinding.ViewConsentItemBinding
import gr.valdato.kmmsharedmodule.utils.orFalse

class ConsentItemView : FrameLayout {

    var binding: ViewConsentItemBinding? = null

    private var listener: ConsentItemListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, av: AttributeSet?) : this(
        context, av, 0
    )
    constructor(
        context: Context, av: AttributeSet?, defStyleAttr: Int
    ) : super(context, av, defStyleAttr) {

        binding = ViewConsentItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding?.root)

        // Index 0 of the returned array matches the single attribute requested here. recycle
        // releases the TypedArray and must come after the read.
        val attributes = context.obtainStyledAttributes(av, intArrayOf(android.R.attr.text))
        binding?.textView?.text = attributes.getText(0)
        attributes.recycle()

        binding?.textView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        binding?.radioButton?.let {
            it.buttonTintList = ColorStateList.valueOf(getNeutralScheme().basicAccent.intColor)
            it.backgroundTintList = ColorStateList.valueOf(getNeutralScheme().basicText.intColor)
            it.invalidate()
        }

    }

    /**
     * Replaces any earlier listener and click handler on the inflated root, so calling this again
     * rebinds instead of adding a second handler.
     */
    fun setConsentItemListener(listener: ConsentItemListener?) {
        this.listener = listener
        binding?.root?.let { root ->
            root.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    // Clicks that arrive while the lockout below keeps the root disabled are
                    // dropped.
                    if (!root.isEnabled) return
                    val initialState = root.isEnabled
                    root.isEnabled = false

                    // Ignore repeated clicks for 600 ms
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            root.isEnabled = initialState
                        }, 600L
                    )
                    // A click on an item that is already checked is not reported, so choosing the
                    // current option again does nothing.
                    if (!binding?.radioButton?.isChecked.orFalse()) {
                        listener?.onSelectionChanged(true)
                    }
                }
            })
        }
    }

    fun setIsChecked(value: Boolean) {
        binding?.radioButton?.isChecked = value
    }

    fun setTitle(title: String) {
        binding?.textView?.text = title
    }

    interface ConsentItemListener {
        fun onSelectionChanged(checked: Boolean)
    }
}
