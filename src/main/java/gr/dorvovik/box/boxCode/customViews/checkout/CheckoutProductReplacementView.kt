package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.CheckoutProductReplacementSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

/**
 * Binds a ReplacementSection state to the replacement row and debounces taps on it.
 */
class CheckoutProductReplacementView : ViewWithState<KmmCheckoutState.ReplacementSection, CheckoutProductReplacementSectionBinding> {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)
    /**
     * Inflated without attaching so the init block can add the root itself; this initializer runs
     * before init, so binding is set by then.
     */
    override var binding: CheckoutProductReplacementSectionBinding? = CheckoutProductReplacementSectionBinding
        .inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding?.root)
    }

    fun update(
        data: KmmCheckoutState.ReplacementSection,
        showProductReplacementBottomSheet: () -> Unit
    ) {
        updateData(data) { item ->
            binding?.replacementTitle?.text = item.title
            binding?.replacementMethodLabel?.text = item.replacementMethod.title
            binding?.replacementArrow?.let { ViewUtils.setVisibleOrGone(it, item.showArrow) }

            binding?.replacementContainer?.let {
                // Each update installs a fresh listener, replacing the previous one, so the latest
                // item and callback are the ones used; taps within 600 ms of one another are
                // ignored.
                it.setOnClickListener(
                    SingleClickListener(it, 600, item, showProductReplacementBottomSheet))
            }
        }
    }
}
