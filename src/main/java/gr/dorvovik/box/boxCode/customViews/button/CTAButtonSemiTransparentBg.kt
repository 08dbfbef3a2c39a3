/*
 * Wraps an inflated layout holding one button whose label comes from the
 * CTAButtonSemiTransparentBg styleable. Callers reach that button through getCTAButton or give it
 * a no-argument click lambda.
 */
package gr.dorvovik.box.boxCode.customViews.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.CtaButtonSemiTransparentBgBinding

class CTAButtonSemiTransparentBg : FrameLayout {

    private var binding: CtaButtonSemiTransparentBgBinding? = null
    private var text: String? = null

    constructor(context: Context) : this(context, null )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = CtaButtonSemiTransparentBgBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        // Only layout inflation supplies attrs, so a view built in code keeps whatever text the
        // inflated layout defines.
        if (attrs != null) {
            setupUIWithAttributes(attrs)
        }
    }

    fun getCTAButton() : Button? {
        return binding?.ctaButton
    }
    private fun setupUIWithAttributes(attrs: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CTAButtonSemiTransparentBg,
            0, 0
        )

        try {
            // Index 0 is the styleable's first attribute, and the finally block recycles the array
            // even if reading throws.
            text = a.getString(0)
        } finally {
            a.recycle()
        }

        binding?.let {
            it.ctaButton?.text = text ?: ""
        }
    }
    /**
     * This overloads View's listener setter rather than overriding it, and the lambda goes on the
     * inner button only.
     */
    fun setOnClickListener(clickListener: () -> Unit) {
        binding?.let {
            it.ctaButton?.setOnClickListener {
                clickListener()
            }
        }
    }
}
