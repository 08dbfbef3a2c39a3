/*
 * Renders a checkout tip/donation section: a title, a description, four fixed price labels and a
 * custom amount element, optionally inside a collapsible container. Callers pass the section state
 * and callbacks to update, which passes the state to updateData. Its block stores the keyboard
 * callback, sets the texts, configures expanding and collapsing, then rebinds the price labels.
 * Label clicks report amounts through the callbacks rather than keeping a selection of their own.
 * isExpanded persists across updates, so rebinding keeps the open or closed state the user chose.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.customViews.checkout.ViewWithState
import gr.dorvovik.box.boxCode.helpers.collapse
import gr.dorvovik.box.boxCode.helpers.expand
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.BoxTipDonationInputViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.safeGet

class BoxTipDonationInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithState<KmmCheckoutState.TipDonationSection, BoxTipDonationInputViewBinding>(
    context, attrs, defStyleAttr
) {

    /**
     * Inflated without attaching to this view, so init must add the root with addView before
     * anything is shown.
     */
    override var binding: BoxTipDonationInputViewBinding? =
        BoxTipDonationInputViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding?.root)
        binding?.apply {
            tipDonationTitle.setTextColor(neutralScheme.basicText.intColor)
            tipDonationArrow.setColorFilter(neutralScheme.basicAccent.intColor)
            tipDonationPriceDescription.setTextColor(neutralScheme.basicTextRecessive.intColor)
        }
    }

    private var isExpanded = false
    private var closeKeyboard: (() -> Unit)? = null

    /**
     * The keyboard is closed only while the custom amount element is being edited. closeKeyboard
     * stays null until the first update, so earlier clicks do nothing here.
     */
    private fun checkForClosingKeyboard() {
        if (binding?.customAmountElement?.isUnderEditing().orFalse()) {
            closeKeyboard?.invoke()
        }
    }

    /**
     * By default the custom element is also reset to 0 cents. The custom element's own click
     * passes false, so only the fixed labels are deselected and the value being edited survives.
     */
    private fun clearAllSelectedItems(clearCustomAmountElement: Boolean = true) {
        binding?.priceLabel0Euros?.isSelected = false
        binding?.priceLabel75cents?.isSelected = false
        binding?.priceLabel1Euro?.isSelected = false
        binding?.priceLabel2Euros?.isSelected = false
        if (clearCustomAmountElement) {
            binding?.customAmountElement?.updateUIWithSubmittedValues(0)
        }
    }

    private fun expandOrCollapseContainer(expand: Boolean, withAnimation: Boolean = true) {
        // Passing withAnimation = false gives a 0 ms duration, so the container and arrow jump
        // straight to their final state.
        val animationDuration = if (withAnimation) 300L else 0L
        if (expand) {
            binding?.tipDonationExpandableContainer?.expand(durationInMilliseconds = animationDuration)
            binding?.tipDonationArrow?.animate()?.rotation(180f)?.setDuration(animationDuration)?.start()
        } else {
            binding?.tipDonationExpandableContainer?.collapse(durationInMilliseconds = animationDuration)
            binding?.tipDonationArrow?.animate()?.rotation(0f)?.setDuration(animationDuration)?.start()
        }
    }

    private fun setExpandable(isExpandable: Boolean, onExpandView: ((Boolean) -> Unit)?) {
        // The container is shown when the section is not expandable, or is expandable and
        // currently expanded. For example, with isExpandable true and isExpanded false, the
        // container is gone and the arrow sits at 0°.
        binding?.tipDonationExpandableContainer?.setVisibleOrGone(
            flag = (isExpandable && isExpanded) || !isExpandable
        )
        binding?.tipDonationArrow?.setVisibleOrGone(isExpandable)
        if (isExpandable) {
            binding?.tipDonationArrow?.rotation = if (isExpanded) 180f else 0f
            binding?.tipDonationClickableArea?.setOnClickListener {
                binding?.tipDonationExpandableContainer?.let { container ->
                    isExpanded = container.visibility == View.GONE
                    expandOrCollapseContainer(expand = isExpanded)
                    onExpandView?.invoke(isExpanded)
                }
            }
        }
    }

    private fun setupPriceLabels(
        amounts: ArrayList<KmmCheckoutState.TipDonationSection.AmountElement>,
        onPriceAmountClick: ((Int) -> Unit)?,
        onCustomAmountElementClick: ((String) -> Unit)?
    ) {
        // Positions are fixed: indices 0–3 are the preset labels and 4 is the custom element. With
        // fewer than five amounts this returns before touching any view, so earlier labels and
        // listeners stay in place.
        val priceAmount0euros = amounts.safeGet(0) ?: return
        val priceAmount75cents = amounts.safeGet(1) ?: return
        val priceAmount1euro = amounts.safeGet(2) ?: return
        val priceAmount2euros = amounts.safeGet(3) ?: return
        val customAmountElement = amounts.safeGet(4) ?: return
        binding?.apply {
            priceLabel0Euros.setText(priceAmount0euros.label)
            priceLabel75cents.setText(priceAmount75cents.label)
            priceLabel1Euro.setText(priceAmount1euro.label)
            priceLabel2Euros.setText(priceAmount2euros.label)
        }
        // Clearing first also resets the custom element to 0. The setupCustomAmountElement call
        // below then restores its value from the state.
        clearAllSelectedItems()
        binding?.priceLabel0Euros?.isSelected = priceAmount0euros.isSelected
        binding?.priceLabel75cents?.isSelected = priceAmount75cents.isSelected
        binding?.priceLabel1Euro?.isSelected = priceAmount1euro.isSelected
        binding?.priceLabel2Euros?.isSelected = priceAmount2euros.isSelected

        binding?.priceLabel0Euros?.setOnClickListener {
            checkForClosingKeyboard()
            // Each preset reports its valueInCents, so a 75-cent option sends 75, not a euro
            // fraction.
            onPriceAmountClick?.invoke(priceAmount0euros.valueInCents)
        }
        binding?.priceLabel75cents?.setOnClickListener {
            checkForClosingKeyboard()
            onPriceAmountClick?.invoke(priceAmount75cents.valueInCents)
        }
        binding?.priceLabel1Euro?.setOnClickListener {
            checkForClosingKeyboard()
            onPriceAmountClick?.invoke(priceAmount1euro.valueInCents)
        }
        binding?.priceLabel2Euros?.setOnClickListener {
            checkForClosingKeyboard()
            onPriceAmountClick?.invoke(priceAmount2euros.valueInCents)
        }
        binding?.customAmountElement?.setupCustomAmountElement(
            currentTextPriceValue = customAmountElement.valueInCents,
            currentTextShow = customAmountElement.label,
            textToShowOnEdit = customAmountElement.onEditShownText,
            isSelected = customAmountElement.isSelected,
            doOnClickBeforeEdit = {
                clearAllSelectedItems(clearCustomAmountElement = false)
            },
            doOnSubmit = onCustomAmountElementClick
        )
        // Scroll so that the selected price is visible
        binding?.tipDonationPricesLayout?.children?.firstOrNull { it.isSelected }?.let {
            // Only the first selected child is scrolled to, aligning its left edge. The 300 ms
            // delay equals the expand animation length.
            it.postDelayed({
                binding?.tipDonationHorizontalScrollView?.smoothScrollTo(it.left, 0)
            }, 300L)
        }
    }

    fun update(
        item: KmmCheckoutState.TipDonationSection?,
        onPriceAmountClick: ((Int) -> Unit)?,
        onCustomAmountElementClick: ((String) -> Unit)?,
        closeKeyboard: (() -> Unit)?,
        onExpandView: ((Boolean) -> Unit)?
    ) {
        // The block receives the section as it and reapplies everything on each call, including
        // replacing the stored closeKeyboard.
        updateData(item) {
            this.closeKeyboard = closeKeyboard
            binding?.tipDonationTitle?.text = it.title
            binding?.tipDonationPriceDescription?.text = it.description
            setExpandable(it.isExpandable, onExpandView)
            setupPriceLabels(it.amounts, onPriceAmountClick, onCustomAmountElementClick)
        }
    }

    companion object
}
