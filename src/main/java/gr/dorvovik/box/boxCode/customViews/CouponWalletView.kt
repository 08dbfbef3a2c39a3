package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import com.valdato.radd.setTextStyle
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.helpers.parseColorWithRAD
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.tokens.mildgreenSecondaryScheme
import gr.dorvovik.box.boxCode.utils.BoxTypefaceUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.CouponWalletViewBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel
import gr.valdato.kmmsharedmodule.utils.toNegative

class CouponWalletView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: CouponWalletViewBinding? = null

    init {
        // The binding is inflated without attaching to the parent and then added by hand, so the
        // layout root sits as this frame's only child.
        binding = CouponWalletViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * Undoes what setUnAvailable does: shows the border, zeroes the start margin and shows the
     * middle column again.
     */
    private fun setAvailable() {
        binding?.couponBorder?.let { ViewUtils.setVisibleOrGone(it, true) }
        binding?.rightContainer?.setMarginStart(PixelUtils.convertDptoPx(0f))
        binding?.couponRightBorder?.let { ViewUtils.setVisibleOrInvisible(it, false) }
        binding?.couponLeftBorder?.let { ViewUtils.setVisibleOrInvisible(it, false) }
        binding?.middleContainer?.visibility = View.VISIBLE
    }

    private fun setContent(coupon: KmmCouponUIModel) {
        binding?.value?.text = coupon.valueTitle
        binding?.subValue?.text = coupon.valueSubTitle
        binding?.code?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.code?.text = coupon.codeTitle
        // An empty code title hides the code line instead of leaving a blank gap.
        binding?.code?.let { ViewUtils.setVisibleOrGone(it, coupon.codeTitle.isNotEmpty()) }
        binding?.description?.text = coupon.description
        binding?.reasonContainer?.setCardBackgroundColor(neutralScheme.shadesNeutralShades300.intColor)
        binding?.reason?.text = coupon.disabledReasonText
        binding?.reason?.setTextColor(neutralScheme.basicText.intColor)
        // USED coupons get a medium weight for the sub-description; all other states use light.
        binding?.subDescription?.typeface = when(coupon.state) {
            KmmCouponModel.State.USED -> {
                BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Medium)
            }

            else -> {
                BoxTypefaceUtils.getSpecificSpan(TypographyWeightEnum.Light)
            }
        }
        binding?.subDescription?.text = coupon.subDescription
        binding?.terms?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.terms?.text = coupon.termsText
        // Terms are hidden when their text is empty.
        binding?.terms?.let { ViewUtils.setVisibleOrGone(it, coupon.termsText.isNotEmpty()) }
        ImageUtilities.loadImageWithVisibility(coupon.topLeftLogo, binding?.image)
    }

    private fun setInShopCouponChanges(coupon: KmmCouponUIModel) {
        // Shop coupons that show a reason get tighter vertical margins: 4dp instead of 10dp.
        if(coupon.isForShop && coupon.state == KmmCouponModel.State.UNAVAILABLE_WITH_REASON) {
            binding?.containerLinear?.setMargins(top = PixelUtils.convertDptoPx(4f), bottom = PixelUtils.convertDptoPx(4f))
        } else {
            binding?.containerLinear?.setMargins(top = PixelUtils.convertDptoPx(10f), bottom = PixelUtils.convertDptoPx(10f))
        }
    }

    /**
     * Opacity is reset to full before dimming because the view is rebound for each coupon, so a
     * dimmed state would otherwise stick to the next coupon bound here.
     */
    private fun setLeftAlpha(coupon: KmmCouponUIModel) {
        binding?.value?.let { ColorUtils.setFullOpacity(it) }
        binding?.subValue?.let { ColorUtils.setFullOpacity(it) }
        binding?.image?.let { ColorUtils.setFullOpacity(it) }
        binding?.code?.let { ColorUtils.setFullOpacity(it) }
        binding?.terms?.let { ColorUtils.setFullOpacity(it) }
        if(coupon.state == KmmCouponModel.State.UNAVAILABLE_WITH_REASON) {
            binding?.value?.alpha = 0.6f
            binding?.image?.alpha = 0.6f
            binding?.subValue?.alpha = 0.6f
            binding?.code?.alpha = 0.6f
            binding?.terms?.alpha = 0.6f
        }
    }

    /**
     * The left background takes the coupon's own color when one is given, falling back to a
     * neutral shade when info or its color is absent.
     */
    private fun setLeftBGColors(couponModel: KmmCouponModel) {
        binding?.couponLeftBorder?.setColorFilter(neutralScheme.basicStrokeSubtle.intColor)
        binding?.couponLeftBg?.let {
            it.setColorFilter(
                couponModel.info?.backgroundColor.parseColorWithRAD(
                    neutralScheme.shadesNeutralShades100
                ), PorterDuff.Mode.SRC_IN
            )
        }

        binding?.couponSeparator?.setColorFilter(neutralScheme.basicStrokeSubtle.intColor)
    }

    /**
     * Coupon text colors are honored in both enabled states; the neutral fallbacks differ by state
     * so a missing color still reads as enabled or disabled.
     */
    private fun setLeftTextColors(coupon: KmmCouponUIModel) {
        if (coupon.state == KmmCouponModel.State.AVAILABLE || coupon.state == KmmCouponModel.State.UNAVAILABLE_WITH_REASON) {
            binding?.value?.setTextColor(coupon.couponModel.info?.primaryTextColor.parseColorWithRAD(
                neutralScheme.basicTextDominant
            ))
            binding?.subValue?.setTextColor(coupon.couponModel.info?.secondaryTextColor.parseColorWithRAD(
                neutralScheme.basicText
            ))

            // Clears the tint and image filter a disabled coupon may have left behind.
            binding?.value?.backgroundTintList = null
            binding?.image?.setColorFilter(null)
        } else {
            // Disabled states gray out the image through a color filter, which the enabled branch
            // clears again.
            binding?.image?.setColorFilter(neutralScheme.interactionStatesDisabledTextRecessiveDisabled.intColor)
            binding?.value?.setTextColor( coupon.couponModel.info?.primaryTextColor.parseColorWithRAD(
                neutralScheme.interactionStatesDisabledTextRecessiveDisabled
            ))
            binding?.subValue?.setTextColor(coupon.couponModel.info?.secondaryTextColor.parseColorWithRAD(
                neutralScheme.interactionStatesDisabledTextRecessiveDisabled
            ))
        }
    }

    /**
     * Same reset-then-dim rule as the left side, so alpha from an earlier coupon never carries
     * over.
     */
    private fun setRightAlpha(coupon: KmmCouponUIModel) {
        binding?.description?.let { ColorUtils.setFullOpacity(it) }
        binding?.subDescription?.let { ColorUtils.setFullOpacity(it) }
        if(coupon.state == KmmCouponModel.State.UNAVAILABLE_WITH_REASON) {
            binding?.description?.alpha = 0.6f
            binding?.subDescription?.alpha = 0.6f
        }
    }

    private fun setRightBGColorsWithRAD() {
        binding?.separatorParent?.setBackgroundColor(neutralScheme.shadesNeutralShades100.intColor)
        binding?.couponRightBorder?.setColorFilter(neutralScheme.basicStrokeSubtle.intColor)
        binding?.couponRightBg?.setColorFilter(neutralScheme.shadesNeutralShades100.intColor)
    }

    /**
     * USED coupons show the sub-description in the mild green scheme color; all others use
     * recessive text.
     */
    private fun setRightTextColors(coupon: KmmCouponUIModel) {
        binding?.description?.setTextColor(neutralScheme.basicText.intColor)
        when (coupon.state) {
            KmmCouponModel.State.USED -> {
                binding?.subDescription?.setTextColor(mildgreenSecondaryScheme.basicBackground.intColor)
            }

            else -> {
                binding?.subDescription?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            }
        }

    }

    /**
     * Hides the middle column and shifts the right container 8dp from the start to fill the space.
     */
    private fun setUnAvailable() {
        binding?.couponBorder?.let { ViewUtils.setVisibleOrGone(it, false) }
        binding?.rightContainer?.setMarginStart(PixelUtils.convertDptoPx(8f))
        binding?.middleContainer?.visibility = View.GONE
    }

    private fun updateFonts() {
        binding?.code?.setTextStyle(RADDTextStyles.microcopyRegular)
        binding?.description?.setTextStyle(RADDTextStyles.bodySRegular)
        binding?.subDescription?.setTextStyle(RADDTextStyles.microcopyRegular)
    }

    /**
     * Binds one coupon into the view. Every branch sets both its outcomes, so calling this again
     * with another coupon leaves no state from the previous one.
     */
    fun update(coupon: KmmCouponUIModel) {
        if(coupon.isSelected) {
            binding?.couponBorder?.setColorFilter(neutralScheme.basicAccent.intColor)
        } else {
            binding?.couponBorder?.setColorFilter(neutralScheme.basicStrokeSubtle.intColor)
        }
        setContent(coupon)
        setLeftAlpha(coupon)
        setLeftBGColors(coupon.couponModel)
        setLeftTextColors(coupon)
        setRightBGColorsWithRAD()
        setRightAlpha(coupon)
        setRightTextColors(coupon)
        setInShopCouponChanges(coupon)

        // Only AVAILABLE and UNAVAILABLE_WITH_REASON keep the full ticket look; every other state
        // collapses the middle column and hides the outer border.
        if (coupon.state != KmmCouponModel.State.AVAILABLE && coupon.state != KmmCouponModel.State.UNAVAILABLE_WITH_REASON) {
            setUnAvailable()
        } else {
            setAvailable()
        }

        // The reason container stays visible only when there is reason text; otherwise the top
        // margin must go back to zero, or a negative margin left from an earlier coupon would
        // stay.
        if(coupon.disabledReasonText.isNullOrEmpty()) {
            binding?.reasonContainer?.visibility = View.GONE
            binding?.couponParentContainer?.setMargins(top = 0)
        } else {
            binding?.reasonContainer?.visibility = View.VISIBLE
            // Negative top margin pulls the coupon up over the reason container
            binding?.couponParentContainer?.setMargins(top = PixelUtils.convertDptoPx(10f.toNegative()))
        }
        // Text styles are applied last, after every color and typeface set above.
        updateFonts()
    }

    companion object
}
