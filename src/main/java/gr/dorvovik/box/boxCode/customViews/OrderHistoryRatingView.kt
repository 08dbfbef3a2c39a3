/*
 * Shows an order's rating row and routes taps to a ShopRatingListener. update branches on the
 * order's rating. A positive rating is shown read-only, and both the star listener and a label tap
 * call didOrderSelect. A zero or negative rating leaves the stars editable: a chosen star count
 * goes to didRateClicked, and a label tap sends didRateClicked with 0. A null order leaves the
 * view untouched, and each call replaces the listeners set by the previous one.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.ShopRatingListener
import gr.dorvovik.box.boxCode.helpers.setOnUserStarSelectionListenerWithReset
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.dorvovik.box.databinding.ViewOrderHistoryRatingBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class OrderHistoryRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewOrderHistoryRatingBinding? = null

    init {
        binding = ViewOrderHistoryRatingBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding?.root)
        setupColors()
    }

    private fun setupColors() {
        binding?.label?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }
    fun update(order: OrderCellViewModel?, listener: ShopRatingListener?) {
        order?.let {
            binding?.label?.text = getStringRes(MR.strings.your_rating_text)

            if (it.rating > 0) {
                // For example, a rating of 4 fills four stars, and setIsIndicator(true) stops the
                // user from changing them.
                binding?.rating?.rating = order.rating.toFloat()
                binding?.rating?.setIsIndicator(true)

                binding?.rating?.setOnUserStarSelectionListenerWithReset { _, _ ->
                    listener?.didOrderSelect(order)
                }
                val labelWithRatingLinearLayout by lazy { binding?.labelWithRatingLinearLayout}
                labelWithRatingLinearLayout?.setOnClickListener {
                    // Taps while the layout is disabled return early, so before is true here. The
                    // layout is then disabled for 600 ms on the main looper and re-enabled, which
                    // drops repeat taps in that window.
                    if(labelWithRatingLinearLayout?.isEnabled == false ) return@setOnClickListener
                    val before = labelWithRatingLinearLayout?.isEnabled ?: true

                    labelWithRatingLinearLayout?.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        labelWithRatingLinearLayout?.isEnabled = before
                    }, 600)

                    listener?.didOrderSelect(order)
                }
            } else {
                // Resetting to zero stars with setIsIndicator(false) lets the user pick a rating,
                // and the selected value is truncated to an Int before it reaches didRateClicked.
                binding?.rating?.rating = 0f
                binding?.rating?.setIsIndicator(false)

                binding?.rating?.setOnUserStarSelectionListenerWithReset { _, f ->
                    listener?.didRateClicked(order, f.toInt())
                }

                val labelWithRatingLinearLayout by lazy { binding?.labelWithRatingLinearLayout}
                labelWithRatingLinearLayout?.setOnClickListener {
                    if(labelWithRatingLinearLayout?.isEnabled == false ) return@setOnClickListener
                    val before = labelWithRatingLinearLayout?.isEnabled ?: true

                    labelWithRatingLinearLayout?.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        labelWithRatingLinearLayout?.isEnabled = before
                    }, 600)

                    // A label tap carries no star choice, so it reports a rating of 0.
                    listener?.didRateClicked(order, 0)
                }
            }
            setupColors()
        }
    }

}
