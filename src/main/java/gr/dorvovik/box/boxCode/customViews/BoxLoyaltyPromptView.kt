/*
 * Shows a checkout row for box points: a card with the points value, a title, a logo and a switch.
 * The update method restyles the row from the colour scheme and fills it from the given item. It
 * picks accent or neutral colours by the item's checked state and wires the two callbacks to the
 * row and the switch.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.checkout.ViewWithState
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.databinding.BoxLoyaltyPromptViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class BoxLoyaltyPromptView : ViewWithState<KmmCheckoutState.DiscountSection.BoxPoints, BoxLoyaltyPromptViewBinding> {
    /**
     * The layout is inflated without attaching it to a parent, so the three-argument constructor
     * adds its root. Both shorter constructors chain into that one, so the root is added in every
     * case.
     */
    override var binding: BoxLoyaltyPromptViewBinding? =
        BoxLoyaltyPromptViewBinding.inflate(LayoutInflater.from(context), this, false)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding?.root)
    }

    fun update(
        data: KmmCheckoutState.DiscountSection.BoxPoints?,
        onBoxLoyaltyPointsSwitchClicked: (() -> Unit)?,
        onBoxLoyaltyPointsViewClicked: (() -> Unit)?
    ) {
        // The block gets a non-null item and redoes everything on every call. This includes the
        // click listeners, which take the callbacks passed to the latest call.
        updateData(data) { item ->

            binding?.root?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            binding?.boxPoints?.setupCardWithStrokeAndBackground(
                neutralScheme.basicBackground.intColor,
                neutralScheme.basicStrokeSubtle.intColor
            )

            binding?.root?.setOnSingleClickListener {
                onBoxLoyaltyPointsViewClicked?.invoke()
            }

            binding?.userPointsTextView?.text = item.value
            binding?.boxakiTitle?.setTextColor(neutralScheme.basicText.intColor)
            binding?.boxakiTitle?.text = item.title

            // With no binding there is no context, so the rest of the block (logo, colours and
            // switch) is skipped.
            val context = binding?.root?.context ?: return@updateData
            binding?.boxakiLogoImageView?.setImageDrawable(context.getDrawable(R.drawable.selected_coupon_check_bg))
            // A checked item gets accent text and a subtle accent logo tint. An unchecked one gets
            // on-accent text and the neutral shade 500 tint.
            if (item.isChecked) {
                binding?.userPointsTextView?.setTextColor(neutralScheme.basicAccent.intColor)
                binding?.boxakiLogoImageView?.setTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
            } else {
                binding?.userPointsTextView?.setTextColor(neutralScheme.basicTextOnAccent.intColor)
                binding?.boxakiLogoImageView?.setTint(neutralScheme.shadesNeutralShades500.intColor)
            }
            binding?.boxakiSwitch?.setChecked(item.isChecked)
            binding?.boxakiSwitch?.setOnSingleClickListener { onBoxLoyaltyPointsSwitchClicked?.invoke() }

        }
    }

}
