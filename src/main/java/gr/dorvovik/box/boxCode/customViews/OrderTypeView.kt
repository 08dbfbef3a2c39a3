/*
 * A takeaway/delivery picker view with a slider that moves under the chosen option. The
 * constructor inflates the layout, reads a checkout flag from XML attributes, applies theme
 * colours and wires click listeners that forward taps to an OrderTypeListener. One update overload
 * fills labels, minimum prices and fee text from a ShopOrderHelper. The other takes plain flags
 * and titles and replaces the click listeners with ones that animate first and then call a
 * callback. startAnimation sets lockEvents while the slide runs and clears it at the end, so taps
 * during a slide are dropped.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.OrderTypeHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.setMarginTop
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.OrderTypeItemViewLayoutBinding
import gr.dorvovik.box.databinding.OrderTypeViewLayoutBinding
import gr.valdato.kmmsharedmodule.logic.shop.KmmDeliveryFeeHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class OrderTypeView : FrameLayout {

    internal lateinit var binding: OrderTypeViewLayoutBinding
    private var listener: OrderTypeListener? = null
    /**
     * True from the start of a slider animation until its onAnimationEnd. While it is set, initUI
     * taps are ignored and startAnimation returns at once.
     */
    internal var lockEvents = false
    /**
     * Read once in the constructor. When true, initUI hides the extra info row of both items.
     */
    private var isForCheckout = false

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // FrameLayout's only child.
        binding = OrderTypeViewLayoutBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding.root)
        // Reads the first attribute of the OrderTypeView styleable, defaulting to false. The
        // TypedArray is recycled right after.
        context.obtainStyledAttributes(attrs, R.styleable.OrderTypeView).apply {
            isForCheckout =
                getBoolean(0, false)
            recycle()
        }

        // initUI must run after isForCheckout has been read, because it decides the extra info
        // visibility from that flag.
        setupColorsWithRAD()
        initUI()
    }

    fun initUI() {
        binding.takeaway.root.setOnClickListener {
            if (!lockEvents)
                listener?.onOrderTypeClicked(KmmOrderTypeEnum.TAKEAWAY)
        }
        binding.delivery.root.setOnClickListener {
            if (!lockEvents)
                listener?.onOrderTypeClicked(KmmOrderTypeEnum.DELIVERY)
        }
        binding.delivery.extraInfoContainer.setVisibleOrGone(!isForCheckout)
        binding.takeaway.extraInfoContainer.setVisibleOrGone(!isForCheckout)
    }

    fun setListener(listener: OrderTypeListener) {
        this.listener = listener
    }

    /**
     * With both options, the divider is shown at width 1.toPx() and the slider is anchored to half
     * width; otherwise the full-width slider is shown and the divider is gone. withAnimation
     * defaults to true, which means a 150 ms slide to shopOrderHelper.orderType.
     */
    fun update(shopOrderHelper: ShopOrderHelper, withAnimation: Boolean = true) {
        if (shopOrderHelper.shopHasBothOptions()) {
            binding.divider.setVisibility(View.VISIBLE)
            binding.fullWidthSlider.setVisibleOrGone(false)
            binding.divider.updateWidth(1.toPx())
            setupSlider(true)
        } else {
            binding.fullWidthSlider.setVisibleOrGone(true)
            binding.divider.setVisibility(View.GONE)
        }
        binding.takeaway.root.setVisibleOrGone(shopOrderHelper.isTakeawayAvailable())
        binding.delivery.root.setVisibleOrGone(shopOrderHelper.shop.delivery)

        // DELIVERY slides left to the delivery item. Any other type slides to just right of the
        // divider.
        animatedChange(shopOrderHelper.orderType, withAnimation, null)
        delivery(shopOrderHelper)
        takeAway(shopOrderHelper)

    }

    /**
     * Sets exactly one end constraint and clears the other so they cannot conflict: half width
     * ends at guideline3, full width ends at the container's end. If the params are not
     * ConstraintLayout params nothing changes, but a layout pass is still requested.
     */
    fun setupSlider(isHalfSlider : Boolean){
        binding.slider.layoutParams.let {
            val layoutParams = it as? ConstraintLayout.LayoutParams
            if(isHalfSlider) {
                layoutParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                layoutParams?.endToStart = binding.guideline3.id
            }else{
                layoutParams?.endToStart = ConstraintLayout.LayoutParams.UNSET
                layoutParams?.endToEnd = binding.orderTypeViewContainerLayout.id
            }
        }
        binding.slider.requestLayout()
    }

    private fun delivery(shopOrderHelper: ShopOrderHelper) {
        binding.delivery.label.setText(
            OrderTypeHelper.getDeliveryString(
                shopOrderHelper
            )
        )
        // Shows the shop's minimum delivery order total as a price string.
        binding.delivery.textOrderPrice.setText(
            AmountUtils.toPrice(
                shopOrderHelper.shop.minimumAllowedDeliveryOrderTotalPrice,
                0,
                2,
                true,
                false
            )
        )

        // Converts the shop's delivery fees to the shared-module type and asks
        // KmmDeliveryFeeHelper for a min–max range text.
        val deliveryFeeText =
            KmmDeliveryFeeHelper().getDeliveryFeeMinMaxRangeForInsideShop(
                deliveryFees = ShopModelHelper.getKmmDeliveryFees(shopOrderHelper.shop.deliveryFees).toMutableList()
            )

        binding.delivery.textDeliveryFee.setText(deliveryFeeText)

    }


    private fun takeAway(shopOrderHelper: ShopOrderHelper) {
        binding.takeaway.label.setText(
            OrderTypeHelper.getTakeawayString(
                shopOrderHelper
            )
        )

        binding.takeaway.textOrderPrice.setText(
            AmountUtils.toPrice(
                shopOrderHelper.shop.minimumAllowedTakeAwayOrderTotalPrice,
                0,
                2,
                true,
                false
            )
        )
        // Takeaway has no fee, so a zero amount is formatted the same way as the other prices.
        binding.takeaway.textDeliveryFee.setText(AmountUtils.toPrice(0, 0, 2, true, false))
    }

    private fun animatedChange(
        selectedOrderTypeEnum: KmmOrderTypeEnum,
        withAnimation: Boolean,
        onEnd: (() -> Unit)?
    ) {
        startAnimation(
            selectedOrderTypeEnum == KmmOrderTypeEnum.DELIVERY,
            getDuration(withAnimation),
            selectedOrderTypeEnum,
            onEnd
        )
    }

    /**
     * With 0 ms the AnimatorSet still ends normally, so the final slider position and typefaces
     * are applied either way.
     */
    private fun getDuration(withAnimation: Boolean) = if (withAnimation) 150L else 0L

    private fun startAnimation(
        slideToLeft: Boolean,
        duration: Long,
        orderType: KmmOrderTypeEnum,
        onEnd: (() -> Unit)?
    ) {

        // A request made while a slide is running is dropped entirely, including its onEnd
        // callback.
        if (lockEvents) return
        lockEvents = true
        val animatorSet = AnimatorSet()
        animatorSet.play(animateSlider(slideToLeft))

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Snaps to the final position with small offsets. Delivery ends 4 px right of the
            // delivery item, although the animation targeted the item's own x. For example, an
            // item at x = 0 animates to 0 and then ends at 4. Takeaway ends at divider x + 8,
            // which matches its animation target.
            override fun onAnimationEnd(animation: Animator) {
                if (slideToLeft)
                    binding.slider.x = binding.delivery.root.x + 4
                else
                    binding.slider.x = binding.divider.x + 8
                updateTypeFaces(orderType)
                lockEvents = false
                onEnd?.invoke()

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.setDuration(duration)
        animatorSet.start()
    }

    /**
     * Animates the slider's x property to an absolute target: the delivery item's x, or divider x
     * + 8.
     */
    private fun animateSlider(slideToLeft: Boolean): Animator {
        val objectAnimator = if (slideToLeft)
            ObjectAnimator.ofFloat(binding.slider, "x", binding.delivery.root.x)
        else
            ObjectAnimator.ofFloat(binding.slider, "x", binding.divider.x + 8)
        return objectAnimator

    }

    /**
     * The label of the selected type gets Bold and the other gets Medium. The local names do not
     * match these roles: for TAKEAWAY, semiboldTypeFace holds Bold and goes to the takeaway label.
     */
    internal fun updateTypeFaces(orderType: KmmOrderTypeEnum) {
        val boldTypeface: Typeface?
        val semiboldTypeFace: Typeface?
        if (orderType == KmmOrderTypeEnum.DELIVERY) {
            boldTypeface = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Bold)
            semiboldTypeFace = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Medium)
        } else {
            semiboldTypeFace = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Bold)
            boldTypeface = BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Medium)
        }

        binding.delivery.label.typeface = boldTypeface
        binding.takeaway.label.typeface = semiboldTypeFace

    }

    /**
     * Receives taps from the listeners set in initUI; the second update overload replaces those
     * listeners.
     */
    interface OrderTypeListener {
        fun onOrderTypeClicked(type: KmmOrderTypeEnum)
    }

    /**
     * Unlike the ShopOrderHelper overload, this one shows the divider only when both options are
     * available. It hides the moving slider when only one option is shown.
     */
    fun update(
        isTakeawayAvailable: Boolean,
        isDeliveryAvailable: Boolean,
        deliveryTitle: String,
        takeawayTitle: String,
        selectedOrderTypeEnum: KmmOrderTypeEnum,
        onChangeListener: ((KmmOrderTypeEnum) -> Unit)?
    ) {
        binding.fullWidthSlider.setVisibleOrGone(false)
        binding.divider.setVisibleOrGone(isTakeawayAvailable && isDeliveryAvailable)

        binding.takeaway.root.setVisibleOrGone(isTakeawayAvailable)
        binding.delivery.root.setVisibleOrGone(isDeliveryAvailable)

    if(isTakeawayAvailable && isDeliveryAvailable){
        binding.fullWidthSlider.setVisibleOrGone(false)
        binding.slider.setVisibleOrGone(true)
        setupSlider(true)
        // A zero-duration slide places the slider under the selected type without visible motion.
        animatedChange(selectedOrderTypeEnum, withAnimation = false, onEnd = null)
    }else{
        binding.fullWidthSlider.setVisibleOrGone(true)
        binding.slider.setVisibleOrGone(false)
    }


        binding.delivery.label.setText(deliveryTitle)
        binding.takeaway.label.setText(takeawayTitle)

        // These listeners replace the ones from initUI, so setListener's listener is no longer
        // called. onChangeListener fires only after the slide ends. A tap during a running slide
        // is swallowed by startAnimation and never reaches onChangeListener.
        binding.takeaway.root.setOnClickListener {
            animatedChange(
                KmmOrderTypeEnum.TAKEAWAY,
                withAnimation = true
            ) {
                onChangeListener?.invoke(KmmOrderTypeEnum.TAKEAWAY)
            }
        }

        binding.delivery.root.setOnClickListener {
            animatedChange(
                KmmOrderTypeEnum.DELIVERY,
                true
            ) {
                onChangeListener?.invoke(KmmOrderTypeEnum.DELIVERY)
            }
        }

        // Removes the container's top margin.
        binding?.orderTypeViewContainerLayout?.setMarginTop(0)
    }

    /**
     * Colours come from neutralScheme. The container gets a background and a subtle stroke, both
     * sliders use the accent colour, and the divider uses the stroke colour.
     */
    private fun setupColorsWithRAD() {
        //container
        binding.root.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackground.intColor,
            neutralScheme.basicStrokeSubtle.intColor
        )

        //slider
        binding.slider.setBackgroundTint(neutralScheme.basicAccent.intColor)
        binding.fullWidthSlider.setBackgroundTint(neutralScheme.basicAccent.intColor)
        binding.divider.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)

        //delivery and takeaway items
        setupOrderTypeItemView(binding.delivery)
        setupOrderTypeItemView(binding.takeaway)
    }

    /**
     * Applies the same text colour to both labels and, as a colour filter, to both icons of one
     * item.
     */
    private fun setupOrderTypeItemView(orderTypeView: OrderTypeItemViewLayoutBinding) {
        //text labels
        orderTypeView.label.setTextColor(neutralScheme.basicText.intColor)
        orderTypeView.textOrderPrice.setTextColor(neutralScheme.basicText.intColor)
        orderTypeView.textDeliveryFee.setTextColor(neutralScheme.basicText.intColor)

        //icons
        orderTypeView.iconOrderPrice.setColorFilter(neutralScheme.basicText.intColor)
        orderTypeView.iconDeliveryFee.setColorFilter(neutralScheme.basicText.intColor)
    }

    companion object
}
