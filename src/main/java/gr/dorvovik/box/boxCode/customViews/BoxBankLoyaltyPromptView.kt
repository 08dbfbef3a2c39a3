/*
 * Renders the bank-loyalty block of the checkout discount section from a
 * DiscountSection.BankLoyalty state. The view inflates its layout once and attaches the root
 * itself. Callers push each new state through update, which hands it to updateData from
 * ViewWithState. In that callback it resets the card's colors and hidden containers, then styles
 * the left image and amount area by checked state and dark mode. It then fills the right side
 * according to which Right variant arrived, and last wires the switch and card click callbacks.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.checkout.ViewWithState
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImageWithVisibility
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxBankLoyaltyPromptViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState.DiscountSection

class BoxBankLoyaltyPromptView : ViewWithState<DiscountSection.BankLoyalty, BoxBankLoyaltyPromptViewBinding> {
    // Required constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs,
        defStyleAttr
    ) {
        // Property initializers run before this constructor body, so binding is already inflated
        // here. It was inflated with attachToParent false, which is why its root must be added
        // explicitly.
        addView(binding?.root)
    }
    override var binding: BoxBankLoyaltyPromptViewBinding? =
        BoxBankLoyaltyPromptViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Keeps the sub-description the same pixel size as the main description, so the two lines
     * match whatever size the layout gives the first.
     */
    private fun updateBankLoyaltyConstraints() {
        // Posted so the copy runs later on the UI thread, after the current update has set texts.
        // The null check re-tests binding, since the runnable may run after state has changed.
        binding?.bankLoyaltyDescription?.post {
            if (binding?.bankLoyaltyDescription != null) {
                val textSize = binding?.bankLoyaltyDescription?.textSize ?: 0f
                // textSize is in pixels, so COMPLEX_UNIT_PX copies it without a second sp or dp
                // scaling. A 0f fallback only applies if the view vanished between the check and
                // the read.
                binding?.bankLoyaltyPointsDescriptionSub?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
    }

    fun update(
        data: DiscountSection.BankLoyalty,
        toggleBankLoyalty: () -> Unit,
        onBankLoyaltyViewClicked: () -> Unit,
    ) {
        updateData(data) { item ->

            binding?.bankLoyaltyContainer?.setupCardWithStrokeAndBackground(
                neutralScheme.basicBackground.intColor,
                neutralScheme.basicStrokeSubtle.intColor
            )
            // Each update first passes false for these three containers, so ones shown for a
            // previous Right variant don't linger. Only the branch below that needs them turns
            // them back on.
            binding?.bankLoyaltyActiveContainer?.setVisibleOrGone(false)
            binding?.bankLoyaltyAuthenticatedContainer?.setVisibleOrGone(false)
            binding?.bankLoyaltyDescription?.setVisibleOrGone(false)

            binding?.bankLoyaltySmallLogoContainer?.setVisibleOrGone(item.left.topIcon != null)
            binding?.bankLoyaltySmallLogo?.loadImage(item.left.topIcon)
            binding?.bankLoyaltyBankLogo?.loadImageWithVisibility(item.left.largeIcon)
            binding?.bankLoyaltyEuroAmount?.setTextWithVisibility(item.left.amount)
            binding?.bankLoyaltyBackgroundView?.setVisibleOrGone(item.left.backgroundShouldBeVisible)
            // The default drawable is set on every update. This undoes an earlier switch to the
            // white drawable when the item is now checked or the app is in dark mode.
            binding?.bankLoyaltyBackgroundView?.setImageResource(R.drawable.bank_loyalty_checkout_bg)
            // Default amount color, overridden just below when the item is checked.
            binding?.bankLoyaltyEuroAmount?.setTextColor(neutralScheme.basicTextOnAccent.intColor)

            // Example: unchecked, light mode, amount null gives the white drawable tinted
            // whiteColor. Unchecked with a non-empty amount gets the neutral 500 tint instead.
            // Checked gets the accent-subtle tint with dominant text, whatever the mode.
            if (item.isChecked) {
                binding?.bankLoyaltyBackgroundView?.setTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
                binding?.bankLoyaltyEuroAmount?.setTextColor(neutralScheme.basicTextDominant.intColor)
            } else {
                if (!DarkModeUtils.isAppInDarkMode(context)) {
                    binding?.bankLoyaltyBackgroundView?.setImageResource(R.drawable.bank_loyalty_checkout_white_bg)
                }
                // isNullOrEmpty treats a null amount and an empty one alike, so both take the
                // white branch.
                if (!item.left.amount.isNullOrEmpty()) {
                    binding?.bankLoyaltyBackgroundView?.setTint(neutralScheme.shadesNeutralShades500.intColor)
                }
                else{
                    // Set a default color when no amount is present -- white

                    val whiteColor = ContextCompat.getColor(context, R.color.whiteColor)
                    binding?.bankLoyaltyBackgroundView?.setTint(whiteColor)
                }
            }

            binding?.bankLoyaltyPointsDescription?.setTextColor(neutralScheme.basicText.intColor)
            binding?.bankLoyaltyPointsDescriptionSub?.setTextColor(neutralScheme.basicText.intColor)
            binding?.bankLoyaltyDescription?.setTextColor(neutralScheme.basicText.intColor)
            binding?.bankLoyaltyAuthenticatedDescription?.setTextColor(neutralScheme.basicText.intColor)
            binding?.bankLoyaltyUserPoints?.setTextColor(neutralScheme.basicText.intColor)
            binding?.bankLoyaltyUserPointsContainer?.setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)

            // NotVerified and Checked fill the same views, differing only in the field name for
            // the icon-less text. Verified fills the separate authenticated container.
            when (val right = item.right) {
                is DiscountSection.BankLoyalty.Right.NotVerified -> {
                    binding?.bankLoyaltyActiveContainer?.setVisibleOrGone(right.topTextWithIcon.isNotNullOrEmpty())
                    binding?.bankLoyaltyPointsDescription?.setTextWithVisibility(right.topTextWithIcon)
                    binding?.bankLoyaltyPointsImage2?.loadImageWithVisibility(right.topIcon)
                    binding?.bankLoyaltyPointsImage2?.setColorFilter(neutralScheme.basicAccent.intColor)
                    binding?.bankLoyaltyPointsDescriptionSub?.setTextWithVisibility(right.bottomTextWithIcon)
                    binding?.bankLoyaltyDescription?.setTextWithVisibility(right.textWithoutIcon)
                    // Called after the texts are set, so the posted size copy sees the final
                    // layout.
                    updateBankLoyaltyConstraints()
                }

                is DiscountSection.BankLoyalty.Right.Verified -> {
                    // Shown unconditionally here. The active container and description stay hidden
                    // from the reset above.
                    binding?.bankLoyaltyAuthenticatedContainer?.setVisibleOrGone(true)
                    binding?.bankLoyaltyUserPoints?.setText(right.topText)
                    binding?.bankLoyaltyPointsImage?.loadImageWithVisibility(right.topIcon)
                    binding?.bankLoyaltyPointsImage?.setColorFilter(neutralScheme.basicText.intColor)
                    binding?.bankLoyaltyAuthenticatedDescription?.setText(right.bottomText)
                }

                is DiscountSection.BankLoyalty.Right.Checked -> {
                    binding?.bankLoyaltyActiveContainer?.setVisibleOrGone(right.topTextWithIcon.isNotNullOrEmpty())
                    binding?.bankLoyaltyPointsDescription?.setTextWithVisibility(right.topTextWithIcon)
                    binding?.bankLoyaltyPointsImage2?.loadImageWithVisibility(right.topIcon)
                    binding?.bankLoyaltyPointsImage2?.setColorFilter(neutralScheme.basicAccent.intColor)
                    binding?.bankLoyaltyPointsDescriptionSub?.setTextWithVisibility(right.bottomTextWithIcon)
                    binding?.bankLoyaltyDescription?.setTextWithVisibility(right.textWithoutIcons)
                    updateBankLoyaltyConstraints()
                }
            }


            // The switch mirrors item.isChecked. The tap itself is reported only through
            // toggleBankLoyalty.
            binding?.bankLoyaltySwitch?.setChecked(item.isChecked)

            binding?.bankLoyaltySwitch?.setOnSingleClickListener(
                BoxBankLoyaltyPromptViewUpdateClosure1x2(toggleBankLoyalty)
            )

            // setOnClickListener replaces any earlier listener, so repeated updates don't stack
            // callbacks. The container, 600L and the callback are all handed to the closure.
            binding?.bankLoyaltyContainer?.let { container ->
                container.setOnClickListener(
                    BoxBankLoyaltyPromptViewUpdateInvokeInlinedSetOnSingleClickListenerDefaultClosure1x1(
                        container,
                        600L,
                        onBankLoyaltyViewClicked
                    )
                )
            }

        }
    }


}
