/*
 * Shows a sample's previous-orders text and review score as a label plus rating bar inside this
 * FrameLayout. The constructors inflate the binding and apply the recessive neutral text color.
 * setRating fills the label and rating, then applies the color again. setOnSingleClickListener
 * attaches a debounced click handler to the label-and-rating container.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.databinding.ViewOrderHistoryRatingBinding
import gr.valdato.kmmsharedmodule.db.models.SampleModel

class OrderHistorySampleRatingView : FrameLayout {

    private var binding: ViewOrderHistoryRatingBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding =
            ViewOrderHistoryRatingBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setupColors()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun setupColors() {
        binding?.label?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
    }

    /**
     * Each accepted tap disables the container for 600 ms on the main looper before calling
     * listener. Taps during that window fail the isEnabled check and are dropped.
     */
    fun setOnSingleClickListener(listener: () -> Unit) {
        binding?.labelWithRatingLinearLayout?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!it.isEnabled) {
                        return
                    }
                    // Disable the view briefly to ignore repeated taps
                    val initialState = it.isEnabled
                    it.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.isEnabled = initialState
                    }, 600)
                    listener()
                }
            })
        }

    }

    fun setRating(sample: SampleModel) {
        binding?.label?.text = sample.previousOrdersViewText
        // Scores of zero or below show an empty bar. For example, -1 gives 0f, while 4 gives 4f.
        if (sample.reviewScore > 0) {
            binding?.rating?.rating = sample.reviewScore.toFloat()
        } else {
            binding?.rating?.rating = 0f
        }
        setupColors()
    }
}
