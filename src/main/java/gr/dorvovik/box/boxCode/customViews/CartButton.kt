/*
 * A cart button that shows a quantity, a title, an animated price and a click handler that ignores
 * repeat taps. The quantityText and title getters read back from their text views rather than from
 * the backing fields. setPrice remembers the last price so the next change can animate from it.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.databinding.BoxCartViewV2Binding
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

class CartButton : FrameLayout {

    companion object {}

    private var currentPrice = 0

    var quantityText: String? = null
        get() = binding?.numOfProductsTextView?.text?.toString()
        set(value) {
            field = value
            binding?.numOfProductsTextView?.text = value
        }

    var title: String? = null
        get() = binding?.cartTextView?.text?.toString()
        set(value) {
            field = value
            binding?.cartTextView?.text = value
        }

    private var binding: BoxCartViewV2Binding? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoxCartViewV2Binding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    fun setOnClickListener(listener: (() -> Unit)?) {
        binding?.cartViewContainer?.let { frameLayout ->
            frameLayout.setOnClickListener {
                // Taps are ignored while the container is disabled by an earlier tap.
                if (!frameLayout.isEnabled()) return@setOnClickListener

                // ignore further clicks until the timeout has passed
                val wasEnabled = frameLayout?.isEnabled ?: true
                // The container is disabled for 600 ms, then restored. For example, taps at 0 and
                // 300 ms fire the listener once, and a tap at 700 ms fires it again.
                frameLayout?.isEnabled = false
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        frameLayout?.isEnabled = wasEnabled
                    }
                }, 600L)

                // The listener is invoked after disabling, so a tap made during the listener is
                // also ignored.
                listener?.invoke()
            }
        }
    }

    fun setPrice(price: Int) {
        // A changed price is animated from the previous value over a duration of 1000. An
        // unchanged price is formatted directly, with two decimals and the euro symbol.
        if (currentPrice != price) {
            AmountUtils.countIntAnimation(
                binding?.priceTextView,
                currentPrice,
                price,
                1000
            )
        } else {
            binding?.priceTextView?.text = price.formatWithEuro(2, 2, includeEuroSymbol = true)
        }
        // This is updated in both branches, so the next animation starts from this price.
        currentPrice = price
    }

    val imageView: ImageView?
        get() = binding?.cartImageView
}
