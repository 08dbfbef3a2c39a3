/*
 * Shows a shop image with a success or error card that slides in when setState reports the order
 * outcome. setState remembers the last state and animates only on a change. A repeated state runs
 * the slide with zero duration and delay, so the card jumps into place. The slide is posted to the
 * main looper and moves translationX linearly from -48 dp to 0. Neutral-scheme colours are
 * reapplied after every state change and every image load.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.databinding.BoxShopOrderViewLayoutBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderBoxState

class BoxShopOrderView : FrameLayout {
    private var binding: BoxShopOrderViewLayoutBinding? = null
    /**
     * Starts as NONE, so the first SUCCESS or ERROR counts as a change and animates.
     */
    private var shopState = KmmOrderBoxState.NONE

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoxShopOrderViewLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setupView()
    }

    private fun setupColors() {
        binding?.shopImageView?.setBackgroundColor(neutralScheme.basicTextRecessive.intColor)
        binding?.successView?.setCardBackgroundColor(neutralScheme.functionalSuccessStandard.intColor)
        binding?.errorView?.setCardBackgroundColor(neutralScheme.functionalDestructiveStandard.intColor)
        binding?.checkImageView?.setTint(neutralScheme.basicBackground.intColor)
        binding?.crossImageView?.setTint(neutralScheme.basicBackground.intColor)
    }

    private fun setupView() {
        setupColors()
    }

    private fun showError(withDuration: Boolean) {
        // The slide is posted as a message on the main looper, so it starts after the current
        // message has finished.
        Handler(Looper.getMainLooper()).post {
            showSecondBox(false, withDuration)
        }
    }

    private fun showSecondBox(showSuccess: Boolean, withDuration: Boolean) {
        // One value serves as both the length and the start delay. With withDuration, the card
        // waits 500 ms and then slides for 500 ms, about 1 s in all; without it, both are 0.
        val duration: Long = if (withDuration) 500 else 0
        val startMargin: Int = PixelUtils.convertDptoPx(-48F)
        val endMargin: Int = PixelUtils.convertDptoPx(0F)
        val animationView: CardView? = if (showSuccess) binding?.successView else binding?.errorView
        val marginAnimator = ValueAnimator.ofInt(startMargin, endMargin)
        marginAnimator.duration = duration
        marginAnimator.startDelay = duration
        marginAnimator.interpolator = LinearInterpolator()
        marginAnimator.addUpdateListener { animation: ValueAnimator  ->
            val marginValue = animation.animatedValue as Int
            animationView?.translationX = marginValue.toFloat()
            animationView?.requestLayout()
        }

        marginAnimator.start()
    }


    private fun showSuccess(withDuration: Boolean) {
        Handler(Looper.getMainLooper()).post {
            showSecondBox(true, withDuration)
        }
    }


    fun setState(state: KmmOrderBoxState) {
        val newState = state != shopState
        shopState = state

        // NONE and any other state leave the cards where they are, and a card shown earlier is not
        // slid back.
        when (state) {
            KmmOrderBoxState.SUCCESS -> showSuccess(newState)
            KmmOrderBoxState.ERROR -> showError(newState)
            else -> {}
        }
        setupColors()
    }

    fun update(image: KmmImage?) {
        ImageUtilities.loadImage(image, binding?.shopImageView)
        setupColors()
    }

    companion object
}
