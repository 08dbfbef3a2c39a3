/*
 * Wraps an inflated cart layout in a frame and keeps the last total, in cents, so an animated
 * update can count from it. update sets the price and the counts, and the display methods fill the
 * note area above the bar. Showing the offer note hides the minimum note, but showing a minimum
 * note leaves the offer note as it is. Disabling the button without isOverride hides the offer
 * note. update never resets note visibility, so callers must hide notes that no longer apply.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.databinding.BoxCartViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

/**
 * The cart bar under a shop's menu or a product: the number of items, the total price and the
 * button title, with notes above it for the minimum order price, free delivery or an offer that
 * overrides the minimum price.
 */
class CartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching and added in init, so the layout root becomes this frame's child.
     */
    private val binding: BoxCartViewBinding = BoxCartViewBinding.inflate(LayoutInflater.from(context), this, false)

    /** The total shown, in cents. */
    private var total = 0

    init {
        addView(binding.root)
        // The scheme colours are read once at construction; nothing in this class applies them
        // again.
        binding.cartCardView.setBackgroundColor(neutralScheme.basicAccent.intColor)
        binding.cartTextView.setTextColor(neutralScheme.basicTextOnAccent.intColor)
        binding.priceTextView.setTextColor(neutralScheme.basicTextOnAccent.intColor)
        binding.numOfProductsTextView.setTextColor(neutralScheme.basicTextOnAccent.intColor)
        // All three notes start hidden, and only the display methods show them.
        binding.minimumPriceContainer.visibility = View.GONE
        binding.minimumPriceOfferContainerLayout.visibility = View.GONE
        binding.myoIngredientsContainer.visibility = View.GONE
    }

    fun getTotal(): Int = total

    /**
     * Shows the quantity and the total (in cents); with animation the price counts up from the
     * last total over duration ms. An extra benefit, when given, is shown in the quantity line.
     */
    fun update(
        total: Int,
        quantity: Int,
        withAnimation: Boolean = false,
        duration: Int = 2000,
        extraBenefit: String = "",
        isInStoreOffer: Boolean = false,
    ) {
        // Counts only when the total changes; an unchanged total, say 1250 again, just rewrites
        // the formatted text.
        if (withAnimation && this.total != total) {
            AmountUtils.countIntAnimation(binding.priceTextView, this.total, total, duration)
        } else {
            binding.priceTextView.text = total.formatWithEuro(2, 2, includeEuroSymbol = true)
        }
        // Saved only after the old value was handed over as the animation's start, e.g. going 1000
        // then 1500 counts from 1000, and the next call starts from 1500.
        this.total = total
        binding.numOfProductsTextView.text = quantity.toString()
        // With an extra benefit this line shows that text instead of the count, while
        // numOfProductsTextView still gets the number.
        binding.quantityText.text = if (extraBenefit.isNotEmpty()) extraBenefit else quantity.toString()
        // An in-store offer is paid at the shop, so its price is not shown as a cart total.
        binding.priceTextView.visibility = if (isInStoreOffer) View.INVISIBLE else View.VISIBLE
    }

    fun setButtonTitle(title: String?) {
        binding.cartTextView.text = title
    }

    /**
     * A disabled bar ignores taps and is dimmed; an enabled one that overrides the minimum order
     * price keeps the override note shown.
     */
    fun setButtonEnabled(enabled: Boolean, isOverride: Boolean = false) {
        // Both this frame and the inner container take the flag, since taps can land on either.
        isEnabled = enabled
        binding.cartViewContainer.isEnabled = enabled
        binding.cartViewContainer.alpha = if (enabled) 1f else 0.5f
        // Without isOverride the offer note is hidden even when enabling, so every call that
        // should keep the note must pass the override again.
        if (!isOverride) {
            hideOverridePriceView()
        }
    }

    /** The choices made so far for a product, shown above the bar. */
    fun displayTopString(text: String?) {
        binding.myoIngredients.text = text
        // Null and empty both hide the container, so passing null clears the choices line.
        binding.myoIngredientsContainer.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The amount (in cents) still missing to reach the shop's minimum order price. */
    fun displayMinimumPriceString(missingAmount: Int) {
        // The missing amount is formatted with two decimals and the euro sign and placed into the
        // localized minimum-order text.
        showMinimumPriceLabel(
            getStringRes(MR.strings.minimum_order_price_product_for_cart, missingAmount.formatWithEuro(2, 2, includeEuroSymbol = true))
        )
    }

    fun displayMinimumPriceForDeliveryString(message: String) {
        // Shows a caller's ready-made text in the same label as the other minimum-price notes.
        showMinimumPriceLabel(message)
    }

    fun displayFreeDelivery() {
        showMinimumPriceLabel(getStringRes(MR.strings.cart_free_delivery))
    }

    /** The cart can be ordered below the minimum price (minimumPrice, in cents) thanks to an offer of the shop. */
    fun displayPriceOverrideString(minimumPrice: Int, shopLogo: KmmImageModel?) {
        // The minimum note is hidden first because the offer replaces it.
        hideMinimumPriceView()
        binding.minimumPriceOfferDescription.text =
            getStringRes(MR.strings.minimum_order_price_offer_for_cart, minimumPrice.formatWithEuro(2, 2, includeEuroSymbol = true))
        binding.shopImageView.loadImage(shopLogo)
        binding.minimumPriceOfferContainerLayout.visibility = View.VISIBLE
    }

    fun hideMinimumPriceView() {
        // Hides only the minimum-price note; the offer note keeps its state.
        binding.minimumPriceContainer.visibility = View.GONE
    }

    fun hideOverridePriceView() {
        // Hides only the offer note; the minimum-price note keeps its state.
        binding.minimumPriceOfferContainerLayout.visibility = View.GONE
    }

    /**
     * Shared by the three minimum-price displays, so the text of the last call wins in the single
     * label.
     */
    private fun showMinimumPriceLabel(text: String) {
        binding.minimumPriceLabel.text = text
        binding.minimumPriceContainer.visibility = View.VISIBLE
    }
}
