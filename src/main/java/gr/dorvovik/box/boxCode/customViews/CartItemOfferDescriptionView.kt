/*
 * Shows one cart offer row: a product name, an optional description in a recessive colour, and a
 * gift icon. Each update call sets every field, colour and visibility, so a reused view is fully
 * refilled from the new data.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.CartItemOfferDescriptionViewBinding

class CartItemOfferDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: CartItemOfferDescriptionViewBinding? = null

    init {
        // Inflated against this layout for its params, then added as its child.
        binding = CartItemOfferDescriptionViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }
    }

    fun update(productDescription: String?, title: String?, isGift: Boolean) {
        // The description is hidden when empty and shown otherwise, so a reused view follows
        // the latest value.
        if (productDescription.isNullOrEmpty()) {
            binding?.offerProductDescription?.visibility = View.GONE
        } else {
            binding?.offerProductDescription?.visibility = View.VISIBLE
        }
        // Colours come from the neutral scheme and are reapplied on every update.
        binding?.offerProductDescription?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.offerProductDescription?.text = productDescription

        binding?.offerProductName?.setTextColor(neutralScheme.basicText.intColor)
        // A null title becomes empty text, which clears any name left by an earlier update.
        binding?.offerProductName?.text = title ?: ""

        // GONE rather than INVISIBLE, so a non-gift row keeps no space for the icon.
        binding?.giftIcon?.visibility = if (isGift) View.VISIBLE else View.GONE
    }
}
