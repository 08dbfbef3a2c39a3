/*
 * Renders a checkout payment campaign as one of three cards held in a single inflated binding. The
 * constructor inflates the layout, attaches it and applies neutral scheme colors once. The section
 * overload shows or hides this whole view and passes the campaign on. The campaign overload hides
 * all three cards, resets shared sizes and fonts, then fills and shows the first variant present,
 * in the order singleWithExtraIcon, single, multiple. Because every call starts from all cards
 * hidden, the view can be refilled with a different campaign.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.ViewPaymentAlphaBonusBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class PaymentCampaignView : FrameLayout {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added explicitly. The binding property's
        // initializer runs before this constructor body, so this assignment is not overwritten by
        // the null default.
        binding = ViewPaymentAlphaBonusBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        // Runs only once, so only these backgrounds and text colors come from the scheme. Text set
        // later in update keeps these colors.
        updateColorsWithRAD()
    }

    private var binding: ViewPaymentAlphaBonusBinding? = null

    private fun updateColorsWithRAD() {
        binding?.run {
            this.singleWithExtraIcon.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            this.bonusTitle.setTextColor(neutralScheme.basicText.intColor)
            this.bonusDescription.setTextColor(neutralScheme.basicText.intColor)

            this.single.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            this.creditCardDescription.setTextColor(neutralScheme.basicText.intColor)
            this.reminderBannerText.setTextColor(neutralScheme.basicText.intColor)

            this.multiple.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            this.andTextView.setTextColor(neutralScheme.basicText.intColor)
            this.withTextView.setTextColor(neutralScheme.basicText.intColor)
        }
    }

    /**
     * The checkout's payment campaign section: no section hides the view.
     */
    fun update(section: KmmCheckoutState.PaymentCampaignSection?) {
        setVisibleOrGone(section != null)
        // A null section only hides the view and leaves the card contents as they were.
        section?.let { update(it.paymentCampaign) }
    }

    fun update(paymentCampaign: KmmPaymentCampaign) {
        binding?.run {
            this.bonusBoxPointsView.updateFonts(12f, 14f)
            this.creditCardBonusPoints.updateFonts(12f, 14f)
            // Set to 88 on every call and changed to 66 only in the single branch, so the final
            // size depends on which variant is shown.
            this.creditCardMultiplier.changeMinWidthAndHeightMultiplier(88, 88)
            // All three cards start hidden. If the campaign has none of the three variants, no
            // card is shown, even though the section overload may have made the view itself
            // visible.
            this.single.setVisibleOrGone(false)
            this.singleWithExtraIcon.setVisibleOrGone(false)
            this.multiple.setVisibleOrGone(false)

            //region singleWithExtraIcon
            if (paymentCampaign.singleWithExtraIcon != null) {
                val singleWithExtraIcon = paymentCampaign.singleWithExtraIcon ?: return

                this.bonusImage.setup(singleWithExtraIcon.leftImage)
                this.bonusTitle.text = singleWithExtraIcon.topText
                this.bonusBoxPointsView.update(singleWithExtraIcon.points)
                this.bonusDescription.text = singleWithExtraIcon.bottomText
                this.bonusPoints.setup(singleWithExtraIcon.rightImage)

                this.singleWithExtraIcon.setVisibleOrGone(true)
                // This return leaves update itself, not just the run block, so a campaign that
                // carries several variants shows only the first one in the checked order.
                return
            }
            //endregion

            //region single
            if (paymentCampaign.single != null) {
                val single = paymentCampaign.single ?: return

                this.creditCardImage.setup(single.leftImage)
                this.creditCardDescription.text = single.topText
                this.creditCardMultiplier.update(single.pointsMultiplier)
                this.reminderBannerText.text = single.bottomText
                this.creditCardMultiplier.changeMinWidthAndHeightMultiplier(66, 66)

                this.single.setVisibleOrGone(true)
                return
            }
            //endregion

            //region regionMultiple
            if (paymentCampaign.multiple != null) {
                val multiple = paymentCampaign.multiple ?: return

                // When shouldHideFirstSection is true, the "and" text and the first extra image
                // are gone. The multiplier, its images and the "with" text still show.
                this.andTextView.setVisibleOrGone(!multiple.shouldHideFirstSection)
                this.creditCardBonusExtraInfo.setVisibleOrGone(!multiple.shouldHideFirstSection)

                this.creditCardBonusLeftImage.setup(multiple.leftImage)
                this.creditCardBonusRightBackground.setup(multiple.rightBGImage)
                this.creditCardBonusPoints.update(multiple.pointsMultiplier)
                this.andTextView.text = multiple.andText
                this.creditCardBonusExtraInfo.setup(multiple.firstImage)
                this.withTextView.text = multiple.withText
                this.creditCardBonusRightImage.setup(multiple.secondImage)

                this.multiple.setVisibleOrGone(true)
                return
            }
            //endregion
        }
    }

    companion object
}
