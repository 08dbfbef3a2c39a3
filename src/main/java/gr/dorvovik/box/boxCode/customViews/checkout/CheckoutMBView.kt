/*
 * Renders the checkout MB section: update hands the section data to the inherited updateData,
 * whose lambda loads the image and sets the title and description texts.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.databinding.CheckoutMbSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutMBView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithState<KmmCheckoutState.MBSection, CheckoutMbSectionBinding>(context, attrs,defStyleAttr) {

    override var binding: CheckoutMbSectionBinding? = CheckoutMbSectionBinding.inflate(
        LayoutInflater.from(context), this, false)

    init {
        // The root was inflated with this view as its parent but left unattached, so it is added
        // here as a child.
        addView(binding?.root)
    }

    fun update(data: KmmCheckoutState.MBSection) {
        updateData(data) { mb ->
            binding?.mbImageView?.loadImage(mb.image)
            binding?.mbTitle?.text = mb.title
            binding?.mbDescription?.text = mb.description
        }
    }
}
