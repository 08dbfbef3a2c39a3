/*
 * Draws a map pin with a shop image and two cards, one for success and one for error, which rest
 * 48 dp to the left of their shown position. `setState` stores the order state and slides the
 * matching card to zero offset over 500 ms. Any other state snaps both cards back to the offset at
 * once. Colors come from `neutralScheme` once, at construction.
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

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.databinding.BoxDaasMapPinBigViewBinding
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderBoxState

class BoxDaasMapPinBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var shopState: KmmOrderBoxState = KmmOrderBoxState.NONE
    /**
     * Set once in init and never cleared, so the null-safe calls below only skip work if inflation
     * yields null.
     */
    private var binding: BoxDaasMapPinBigViewBinding? = null

    init {
        // Inflated with attachToRoot false so the root keeps its layout params, then added as this
        // frame's child on the next line.
        binding = BoxDaasMapPinBigViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setupColors()
    }

    private fun clearState() {
        // -24 * 2f gives -48 dp converted to pixels, the same value `showSecondBox` animates from,
        // so a cleared card sits where the slide-in starts.
        binding?.successView?.translationX = PixelUtils.convertDptoPx(-24 * 2f).toFloat()
        binding?.successView?.requestLayout()
        binding?.errorView?.translationX = PixelUtils.convertDptoPx(-24 * 2f).toFloat()
        binding?.errorView?.requestLayout()
    }

    private fun setupColors() {
        binding?.mapPinShopImageView?.setBackgroundColor(neutralScheme.basicTextRecessive.intColor)
        binding?.successView?.setCardBackgroundColor(neutralScheme.functionalSuccessStandard.intColor)
        binding?.errorView?.setCardBackgroundColor(neutralScheme.functionalDestructiveStandard.intColor)

        binding?.checkImageView?.setTint(neutralScheme.basicBackground.intColor)
        binding?.crossImageView?.setTint(neutralScheme.basicBackground.intColor)
    }

    private fun showError() {
        // Posting to the main looper makes the animator start on the UI thread, whatever thread
        // calls `setState`.
        Handler(Looper.getMainLooper()).post {
            showSecondBox(false)
        }
    }

    private fun showSecondBox(showSuccess: Boolean) {
        val secondBox = if(showSuccess) binding?.successView else binding?.errorView
        // Runs from -48 dp in pixels to 0, since -0 * 2f is 0. The interpolator is linear, so at
        // 250 of the 500 ms the card sits at about -24 dp.
        val anim = ValueAnimator.ofInt(PixelUtils.convertDptoPx(-24 * 2f), PixelUtils.convertDptoPx(-0 * 2f))
        anim.duration = 500
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            secondBox?.translationX = value.toFloat()
            // Called on every animation frame so the new translation is applied as the card moves.
            secondBox?.requestLayout()
        }
        anim.start()
    }

    private fun showSuccess() {
        Handler(Looper.getMainLooper()).post {
            showSecondBox(true)
        }
    }

    fun setShopImage(image: KmmImageModel?) {
        binding?.mapPinShopImageView?.loadImage(image)
    }

    fun setState(state: KmmOrderBoxState) {
        // Stored before branching, so `shopState` shows the new state even while the posted
        // animation is still pending.
        shopState = state
        when (state) {
            KmmOrderBoxState.SUCCESS -> {
                showSuccess()
            }
            KmmOrderBoxState.ERROR -> {
                showError()
            }
            else -> {
                clearState()
            }
        }
    }

    companion object
}
