/*
 * Shows the checkout coupon row for a Coupons state. update passes the state to updateData, and
 * its block styles the card and attaches the row and switch click callbacks. It then fills the
 * left side (discount text plus background and foreground banner images), the counter badge, the
 * entry animations and the title, in that order. Animations run only when the state sets
 * shouldStartAnimation; otherwise the views are put back at full scale, opacity and zero rotation.
 * Every view is reached through the nullable binding, so if binding is null each of these calls
 * does nothing.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.customViews.checkout.ViewWithState
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImageWithVisibility
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getBackgroundImageAndTint
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getForegroundImageAndTint
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.databinding.BoxCheckoutCouponViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class BoxCheckoutCouponView : ViewWithState<KmmCheckoutState.DiscountSection.Coupons, BoxCheckoutCouponViewBinding> {

    /**
     * Inflated without attaching (attachToRoot false) because the constructor adds the root
     * itself; the initializer runs before the constructor body, so binding is already set there.
     */
    override var binding: BoxCheckoutCouponViewBinding? =
        BoxCheckoutCouponViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Passes null attributes and style 0 to the three-argument constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Adds the inflated layout as this view's child; nothing is shown until this runs.
        addView(binding?.root)
    }

    /**
     * Pops the discount text in from nothing: it grows past full size, shrinks below it, then
     * settles at 1.
     */
    private fun amountAnimation() {
        // Scale is zeroed before the 300 ms start delay, so the text stays hidden until the pop
        // begins.
        binding?.couponDiscountTextView?.scaleX = 0f
        binding?.couponDiscountTextView?.scaleY = 0f
        // The fractions are of the 600 ms run: 0 at the start, 1.28 at a third, 0.8 at two thirds
        // and 1 at the end, with the decelerate interpolator bending the timing.
        val scaleKeyframes = listOf(
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.33f, 1.28f),
            Keyframe.ofFloat(0.66f, 0.8f),
            Keyframe.ofFloat(1f, 1f),
        )
        // Both axes use the same keyframes, so the text scales evenly.
        val pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, *scaleKeyframes.toTypedArray())
        val pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *scaleKeyframes.toTypedArray())
        binding?.couponDiscountTextView?.let {
            try {
                val animator = ObjectAnimator.ofPropertyValuesHolder(it, pvhScaleX, pvhScaleY)
                animator.apply {
                    duration = 600L
                    startDelay = 300
                    interpolator = DecelerateInterpolator()
                }
                animator.start()
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("amountAnimation", e)
                binding?.couponDiscountTextView?.scaleX = 1f
                binding?.couponDiscountTextView?.scaleY = 1f
            }
        }
    }

    /**
     * Picks the animated or the static path on each bind.
     */
    private fun checkAnimations(data: KmmCheckoutState.DiscountSection.Coupons) {
        binding?.couponDiscountTextView?.clearAnimation()
        binding?.boxCouponsIndicatorContainer?.clearAnimation()
        // Without animation, these are the values both animations end at, so a re-bound view never
        // keeps a start value such as scale 0 or alpha 0.
        if (!data.shouldStartAnimation) {
            binding?.couponDiscountTextView?.scaleX = 1f
            binding?.couponDiscountTextView?.scaleY = 1f
            binding?.boxCouponsIndicatorContainer?.alpha = 1f
            binding?.boxCouponsIndicatorContainer?.rotation = 0f
            return
        }
        amountAnimation()
        // The badge animates only when there is counter text, the same test setupIndicator uses to
        // show it.
        if (data.counter.isNotNullOrEmpty()) {
            counterAnimation()
        }
    }

    /**
     * Runs in sequence: a 200 ms fade-in after a 700 ms delay, a 600 ms wiggle (0 to -15 to 15 to
     * 0 degrees), then the same wiggle after another 700 ms. That totals about 2800 ms.
     */
    private fun counterAnimation() {
        val counterContainer = binding?.boxCouponsIndicatorContainer ?: return
        // Alpha starts at 0 so the badge does not flash during the fade's delay.
        binding?.boxCouponsIndicatorContainer?.alpha = 0f
        try {
            val alphaAnimator = ObjectAnimator.ofFloat(counterContainer, "alpha", 0f, 1f)
            alphaAnimator.apply {
                duration = 200
                startDelay = 700
            }
            val rotateAnimator = ObjectAnimator.ofFloat(counterContainer, "rotation", 0f, -15f, 15f, 0f)
            rotateAnimator.apply {
                duration = 600L
            }

            val rotateAnimator2 = ObjectAnimator.ofFloat(counterContainer, "rotation", 0f, -15f, 15f, 0f)
            rotateAnimator2.apply {
                duration = 600L
                startDelay = 700
            }

            val alphaSet = AnimatorSet()
            alphaSet.playSequentially(alphaAnimator, rotateAnimator, rotateAnimator2)
            alphaSet.start()
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("counterAnimation", e)
            binding?.boxCouponsIndicatorContainer?.alpha = 1f
            binding?.boxCouponsIndicatorContainer?.rotation = 0f
        }
    }

    /**
     * Uses the remote image first, then the drawable resource, and hides the view when neither is
     * set. The tint is applied in all three cases.
     */
    private fun setupCouponBannerBackgroundImage(data: KmmCheckoutState.DiscountSection.Coupons) {
        val (images, tintColor) = data.getBackgroundImageAndTint()
        if (images.kmmImage != null) {
            binding?.couponBannerImageView?.loadImageWithVisibility(images.kmmImage)
        } else if (images.drawableRes != null) {
            images.drawableRes?.let {
                binding?.couponBannerImageView?.visibility = View.VISIBLE
                binding?.couponBannerImageView?.setImageResource(it)
            }
        } else {
            binding?.couponBannerImageView?.setVisibleOrGone(false)
        }
        binding?.couponBannerImageView?.setTint(tintColor)

        binding?.couponBannerImageView?.setTint(tintColor)
    }

    /**
     * Same order as the background, but images may be null; a null images value falls through to
     * hiding the check image.
     */
    private fun setupCouponBannerForegroundImage(data: KmmCheckoutState.DiscountSection.Coupons) {
        val (images, tintColor) = data.getForegroundImageAndTint()
        if (images?.kmmImage != null) {
            binding?.couponBannerImageViewCheck?.loadImageWithVisibility(images?.kmmImage)
        } else if (images?.drawableRes != null) {
            images?.drawableRes?.let {
                binding?.couponBannerImageViewCheck?.visibility = View.VISIBLE
                binding?.couponBannerImageViewCheck?.setImageResource(it)
            }
        } else {
            binding?.couponBannerImageViewCheck?.setVisibleOrGone(false)
        }
        binding?.couponBannerImageViewCheck?.setTint(tintColor)
    }

    private fun setupIndicator(data: KmmCheckoutState.DiscountSection.Coupons) {
        binding?.couponsIndicatorBg?.setBackgroundTint(neutralScheme.functionalNotificationNotification.intColor)
        // The badge is shown only for non-empty counter text, but the text is still set when the
        // badge is hidden.
        binding?.boxCouponsIndicatorContainer?.setVisibleOrGone(data.counter.isNotNullOrEmpty())
        binding?.boxCouponsCount?.setTextColor(neutralScheme.basicBackground.intColor)
        binding?.boxCouponsCount?.text = data.counter
    }

    private fun setupLeftData(data: KmmCheckoutState.DiscountSection.Coupons) {
        setupMaxDiscountTextView(data)
        setupCouponBannerBackgroundImage(data)
        setupCouponBannerForegroundImage(data)
    }

    private fun setupMaxDiscountTextView(data: KmmCheckoutState.DiscountSection.Coupons) {
        // With a null or empty discount the view is hidden and its old text, size and color are
        // left as they were.
        binding?.couponDiscountTextView?.setVisibleOrGone(data.discount.isNotNullOrEmpty())
        if (data.discount.isNullOrEmpty()) return

        binding?.couponDiscountTextView?.text = data.discount
        // A discount longer than two characters uses size 20 and a shorter one uses 32; for
        // example "50" gets 32 and "100" gets 20.
        binding?.couponDiscountTextView?.textSize = (if ((data.discount?.length
                ?: 0) > 2
        ) 20f else 32f)
        // The text color changes with whether the coupon switch is checked.
        val textColor = if (data.isChecked) {
            neutralScheme.basicTextDominant.intColor
        } else {
            neutralScheme.basicTextOnAccent.intColor
        }
        binding?.couponDiscountTextView?.setTextColor(textColor)
    }

    private fun setupRightData(data: KmmCheckoutState.DiscountSection.Coupons) {
        binding?.boxCouponsTitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.boxCouponsTitle?.text = data.title
    }

    /**
     * The two callbacks are kept apart: a tap on the row calls onCouponsViewClicked and a tap on
     * the switch calls onCouponsSwitchClicked.
     */
    fun update(
        data: KmmCheckoutState.DiscountSection.Coupons,
        onCouponsViewClicked: () -> Unit,
        onCouponsSwitchClicked: () -> Unit
    ) {
        updateData(data) {
            binding?.boxCouponsCardView?.setupCardWithStrokeAndBackground(
                backgroundColor = neutralScheme.basicBackground.intColor,
                strokeColor = neutralScheme.basicStrokeSubtle.intColor
            )
            binding?.root?.setOnSingleClickListener { onCouponsViewClicked() }
            binding?.boxCouponsSwitch?.apply {
                // The switch reflects the state's isChecked on each update.
                setChecked(it.isChecked)
                setOnSingleClickListener { onCouponsSwitchClicked() }
            }
            setupLeftData(it)
            setupIndicator(it)
            // Runs after the badge's visibility and the discount text are set, so the animations
            // start on views that are already filled in.
            checkAnimations(it)
            setupRightData(it)
        }
    }

    companion object
}
