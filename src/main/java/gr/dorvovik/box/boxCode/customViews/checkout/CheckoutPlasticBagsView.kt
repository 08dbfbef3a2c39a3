/*
 * Shows a checkout row for plastic bags: a title, an optional price subtitle and a switch, all
 * filled from a BagsSection state through update. The layout binding is inflated when the view is
 * built, and its root is added as the only child. A click on the switch reaches the caller's
 * callback only when the state says the item can be changed.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.databinding.CheckoutPlasticBagsSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutPlasticBagsView : ViewWithState<KmmCheckoutState.BagsSection, CheckoutPlasticBagsSectionBinding> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the binding property initializer after the super call and before this body, so
     * the inflated root already exists when it is added here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding?.root)
    }

    /**
     * Inflated with attachToParent false, so the root is attached once, by addView in the
     * constructor.
     */
    override var binding: CheckoutPlasticBagsSectionBinding? =
        CheckoutPlasticBagsSectionBinding.inflate(LayoutInflater.from(context), this, false)

    fun update(data: KmmCheckoutState.BagsSection?, onPlasticBagsClicked: (() -> Unit)?) {
        updateData(data) { item ->
            binding?.plasticBagsText?.text = item.title
            binding?.plasticBagsPriceText?.setTextWithVisibility(item.subtitle)
            // The checked state always comes from the state object, and the click handler does not
            // toggle it here.
            binding?.bagsSwitch?.setChecked(item.isChecked)
            binding?.bagsSwitch?.setOnSingleClickListener {
                // When isChangeable is false the click invokes nothing, and a null callback also
                // does nothing.
                if (item.isChangeable) {
                    onPlasticBagsClicked?.invoke()
                }
            }
        }
    }
}
