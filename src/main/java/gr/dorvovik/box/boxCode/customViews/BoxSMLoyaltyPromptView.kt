/*
 * Renders the loyalty-points part of the checkout discount section as a themed card inside a view
 * that holds state. The one- and two-argument constructors delegate to the three-argument one,
 * which calls the superclass and then attaches the inflated layout root. Callers pass each new
 * loyalty state to update, which hands it to updateData. In the callback it restyles the card,
 * fills four text slots, picks colours from whether points are checked, and wires the add-card and
 * switch clicks to the supplied callbacks.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.customViews.checkout.ViewWithState
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImageWithVisibility
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.databinding.BoxSmLoyaltyPromptViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class BoxSMLoyaltyPromptView : ViewWithState<KmmCheckoutState.DiscountSection.SMLoyalty, BoxSmLoyaltyPromptViewBinding> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflated with attachToRoot false so the constructor can add the root itself. Kotlin runs
     * this initializer after the super call and before the constructor body, so binding is already
     * set when addView reads it.
     */
    override var binding: BoxSmLoyaltyPromptViewBinding? = BoxSmLoyaltyPromptViewBinding.inflate(LayoutInflater.from(context), this,false)



    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        addView(binding?.root)
    }

    fun update(
        data: KmmCheckoutState.DiscountSection.SMLoyalty?,
        showAddSMLoyaltyCard: (() -> Unit)?,
        toggleSMLoyaltyPoints: (() -> Unit)?
    ) {
        updateData(data) { it ->
            binding?.smLoyaltyContainer?.setupCardWithStrokeAndBackground(
                neutralScheme.basicBackground.intColor,
                neutralScheme.basicStrokeSubtle.intColor,
            )
            binding?.smLoyaltyLogo?.loadImageWithVisibility(it.logo)
            binding?.smLoyaltyLayoutWithTexts?.setVisibleOrGone(it.leftTexts != null)

            // A missing leftTexts blanks all four text slots instead of leaving earlier values in
            // place.
            binding?.smLoyaltyText1?.text = it.leftTexts?.youHave ?: ""
            binding?.smLoyaltyText2?.text = it.leftTexts?.points ?: ""
            binding?.smLoyaltyText3?.text = it.leftTexts?.pointsText ?: ""
            binding?.smLoyaltyText4?.text = it.leftTexts?.cardName ?: ""

            // Reads the visibility that was just set from leftTexts, so this check must stay after
            // that call. For example, a state with leftTexts null hides the layout and takes the
            // else branch, which tints the background white.
            if (binding?.smLoyaltyLayoutWithTexts?.visibility == View.VISIBLE) {
                // Checked points get accent-coloured text on a subtle accent tint. Unchecked
                // points get text-on-accent colour over the neutral 500 shade.
                if (it.isChecked){
                    binding?.smLoyaltyText1?.setTextColor(neutralScheme.basicAccent.intColor)
                    binding?.smLoyaltyText2?.setTextColor(neutralScheme.basicAccent.intColor)
                    binding?.smLoyaltyText3?.setTextColor(neutralScheme.basicAccent.intColor)
                    binding?.smLoyaltyText4?.setTextColor(neutralScheme.basicAccent.intColor)

                    binding?.smLoyaltyTextViewContainerBg?.setTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
                }else{
                    binding?.smLoyaltyText1?.setTextColor(neutralScheme.basicTextOnAccent.intColor)
                    binding?.smLoyaltyText2?.setTextColor(neutralScheme.basicTextOnAccent.intColor)
                    binding?.smLoyaltyText3?.setTextColor(neutralScheme.basicTextOnAccent.intColor)
                    binding?.smLoyaltyText4?.setTextColor(neutralScheme.basicTextOnAccent.intColor)

                    binding?.smLoyaltyTextViewContainerBg?.setTint(neutralScheme.shadesNeutralShades500.intColor)
                }

            } else {
                binding?.smLoyaltyTextViewContainerBg?.setTint(whiteScheme.basicBackground.intColor)
            }

            binding?.smLoyaltyTitle?.text = it.title
            binding?.smLoyaltyTitle?.setTextColor(neutralScheme.basicText.intColor)
            binding?.smLoyaltyAddSmCard?.setVisibleOrGone(it.showAddCardIcon)
            binding?.smLoyaltyAddSmCardButton?.setCardBackgroundColor(neutralScheme.basicAccent.intColor)
            binding?.addSymbolImageView?.setColorFilter(neutralScheme.basicBackground.intColor)

            // Click handlers are set on every update using the callbacks passed in this call. A
            // null callback makes the click do nothing.
            binding?.smLoyaltyAddSmCard?.setOnSingleClickListener {
                showAddSMLoyaltyCard?.invoke()
            }

            binding?.smLoyaltySwitch?.setVisibleOrGone(it.showSwitch)
            binding?.smLoyaltySwitch?.isEnabled = it.isEnabled
            // The switch's checked state comes from isChecked in the loyalty state, and its click
            // forwards to toggleSMLoyaltyPoints.
            binding?.smLoyaltySwitch?.setChecked(it.isChecked)
            binding?.smLoyaltySwitch?.setOnSingleClickListener {
                toggleSMLoyaltyPoints?.invoke()
            }
        }
    }




}
