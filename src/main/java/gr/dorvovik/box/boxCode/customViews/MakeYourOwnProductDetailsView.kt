/*
 * A FrameLayout that inflates a product-details layout and fills it from a ProductModel. It shows
 * the title, a description built from unit-of-measure texts or min/max item rules, badges,
 * environmental fee, minimum order, maximum quantity, an offer image and a quantity counter.
 * update stores the delegate, cart flag and product, and it sets preOfferPrice.
 * updatePriceAndEnvFee later compares its price against that preOfferPrice to decide whether a
 * struck-through old price appears. setQuantity reads the delegate and isInCart left by the last
 * update, so it depends on update having run first.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrInvisible
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.offerImage
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.helpers.ProductPresenterHelper
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxMyoProductDetailsViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.ProductBadge
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class MakeYourOwnProductDetailsView : FrameLayout {

    /**
     * Created once in the constructor; every later access goes through safe calls, so a null
     * binding turns each view update into a no-op.
     */
    private var binding: BoxMyoProductDetailsViewBinding? = null
    /**
     * Written by setDescriptionAndPreOfferPrice and read by checkPreOfferPrice, which shows the
     * old price only when this exceeds price.
     */
    private var preOfferPrice: Int = 0
    private var price: Int = 0
    private var product: ProductModel? = null
    private var quantity: Int = 0
    private var isInCart: Boolean = false
    private var delegate: AddRemoveButtonViewDelegate? = null
    private var envFee: Int = 0

    /**
     * Read only when showOldOldPrice runs, so changing it leaves the label as it is until the next
     * checkPreOfferPrice call.
     */
    private var shouldShowOldPrice = true
    fun getShouldShowOldPrice(): Boolean {
        return shouldShowOldPrice
    }

    fun setShouldShowOldPrice(shouldShowOldPrice: Boolean) {
        this.shouldShowOldPrice = shouldShowOldPrice
    }

    constructor(context: Context) : this(context, null) {}

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view. setupView and setupColorsWithRAD come after it because they work on
        // the inflated views.
        binding = BoxMyoProductDetailsViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setupView()
        setupColorsWithRAD()
    }

    /**
     * Example: preOfferPrice 500 with price 450 shows the old price. Price 500, or preOfferPrice
     * 0, hides it.
     */
    private fun checkPreOfferPrice() {
        if (preOfferPrice > 0 && preOfferPrice > price) {
            showOldOldPrice(preOfferPrice)
        } else {
            hideOldPrice()
        }
    }

    private fun hideOldPrice() {
        binding?.productOldPriceLabel?.visibility = View.INVISIBLE
        // Setting the flags to 0 removes the strike-through set by showOldOldPrice, and any other
        // paint flag along with it.
        binding?.productOldPriceLabel?.paintFlags = 0
    }

    private fun offerOldPrice(product: ProductModel): Int? {
        return product.storeOfferDetails?.preOfferPrice
    }

    private fun setBadges(productBadges: List<ProductBadge>) {
        if (productBadges.isEmpty()) {
            binding?.productBadges?.visibility = View.GONE
        } else {
            binding?.productBadges?.update(productBadges)
            binding?.productBadges?.visibility = View.VISIBLE
        }
    }

    /**
     * Two branches. When either unit-of-measure text exists, the description label keeps infoEl
     * and preOfferPrice comes from beginPrice without a checkPreOfferPrice call. Otherwise the
     * description is composed from min/max items and preOfferPrice comes from the store offer.
     */
    private fun setDescriptionAndPreOfferPrice(product: ProductModel, isSuperMarket: Boolean) {
        binding?.productDescriptionLabel?.text = product.infoEl
        var description: String = ""

        if (product.unitOfMeasurementDescription != null || product.stepToUomDescription != null) {
            // preOfferPrice takes beginPrice only when it exceeds price; otherwise it is reset
            // to 0, so no value from an earlier product survives into this one.
            preOfferPrice = if (product.beginPrice > product.price) product.beginPrice.toInt() else 0
            binding?.let {
                it.uomLabel?.let { textView ->
                    textView.setTextWithVisibility(
                        txt = product.stepToUomDescription ?: ""
                    )
                }
                // description is still empty at this point, so a null unitOfMeasurementDescription
                // passes an empty string.
                it.uomMeasurement?.let { textView -> textView.setTextWithVisibility(txt = product.unitOfMeasurementDescription ?: description) }
            }
        } else {
            description = product.infoEl ?: ""
            // Examples: maxItems 3 with minItems 0 takes this branch and appends text with "3".
            // minItems 1 with maxItems 10000 takes the next branch. minItems 2 with maxItems 5
            // takes the third. Any case matching none of the three, such as minItems 0 with
            // maxItems 10000, leaves description as infoEl.
            if (product.maxItems < 10000 && product.minItems == 0) {
                description += getStringRes(
                    MR.strings.up_to_additional_materials_with_parentheses,
                    product.maxItems.toString()
                )
            } else if (product.minItems > 0 && product.maxItems == 10000) {
                if (product.minItems == 1) {
                    // Here the whole description is passed into the string as an argument instead
                    // of having text appended to it.
                    description = getStringRes(MR.strings.first_free, description)
                } else {
                    description += getStringRes(
                        MR.strings.first_items_free,
                        product.minItems.toString()
                    )
                }
            } else if (product.maxItems < 10000 && product.minItems > 0) {
                // Both fragments are concatenated: the upper-limit text first, then the singular
                // or numbered free-items text depending on minItems.
                description += getStringRes(
                    MR.strings.up_to_additional_materials,
                    product.maxItems.toString()
                ) + if (product.minItems == 1) {
                    getStringRes(MR.strings.first_item_free)
                } else {
                    getStringRes(
                        MR.strings.first_x_is_free,
                        product.minItems.toString()
                    )
                }
            }

            binding?.productDescriptionLabel?.text = description
            // A missing storeOfferDetails or preOfferPrice yields 0, which makes
            // checkPreOfferPrice hide the old price.
            preOfferPrice = offerOldPrice(product) ?: 0
            // price here is whatever the last updatePriceAndEnvFee stored, or 0 if none ran yet,
            // so updatePriceAndEnvFee repeats this check with the current price.
            checkPreOfferPrice()

        }
        // This only ever sets GONE; nothing in this class sets the label visible again, so once
        // hidden it stays hidden for later products shown in this view.
        if (binding?.productDescriptionLabel?.text.isNullOrEmpty() || isSuperMarket) {
            binding?.productDescriptionLabel?.visibility = GONE
        }
    }

    /**
     * Colors are taken from neutralScheme once, at construction, and are not reapplied on update.
     */
    private fun setupColorsWithRAD() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.productTitleLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.uomLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.uomMeasurement?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.productDescriptionLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.cuisineLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.productOldPriceLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.productPriceLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.minOrder?.setTextColor(neutralScheme.basicText.intColor)
        binding?.maxQuantityTextView?.setTextColor(neutralScheme.basicText.intColor)
        binding?.environmentalFee?.envFeeTV?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.environmentalFee?.envFeeIV?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }

    private fun setupView() {
        // Configured once at construction; setQuantity later toggles the minus button visibility
        // per quantity.
        binding?.makeYourOwnCounterView?.setShouldShowMinusButton(true)
    }

    /**
     * The fee comes from ProductModelHelper.getFinalEnvFee. updatePriceAndEnvFee later rewrites
     * the same views from its own envFee argument, so whichever call runs last decides what is
     * shown.
     */
    private fun showEnvFeeIfNeeded(product: ProductModel) {
        val envFee = ProductModelHelper.getFinalEnvFee(product)
        if (envFee > 0) {
            binding?.environmentalFee?.envFeeView?.visibility = View.VISIBLE
            binding?.environmentalFee?.envFeeTV?.text = getStringRes(
                MR.strings.environmental_fee_description,
                AmountUtils.toPrice(
                    envFee,
                    2,
                    2,
                    true,
                    false
                )
            )
        } else {
            binding?.environmentalFee?.envFeeView?.visibility = View.GONE
        }
    }

    private fun showMaximumQuantityIfNeeded(maximumQuantity: Int?) {
        // Hidden first so text from a previous product does not remain when the new value is null
        // or not positive.
        binding?.maxQuantityTextView?.let { it.setVisibleOrGone(false) }
        if (maximumQuantity != null && maximumQuantity > 0) {
            // 1 selects the singular string; 2 or more selects the plural one.
            binding?.maxQuantityTextView?.text = if (maximumQuantity > 1) {
                getStringRes(
                    MR.strings.max_quantity_per_order_text_other,
                    maximumQuantity
                )
            } else {
                getStringRes(
                    MR.strings.max_quantity_per_order_text_one,
                    maximumQuantity
                )
            }
            binding?.maxQuantityTextView?.let { it.setVisibleOrGone(true) }
        }
    }

    private fun showMinimumOrderIfNeeded(minimumOrderItemsPrice: Int?) {
        // Reset first, as in showMaximumQuantityIfNeeded, so a null or zero value leaves the label
        // gone.
        binding?.minOrder?.let { it.setVisibleOrGone(false) }
        if (minimumOrderItemsPrice != null && minimumOrderItemsPrice > 0) {
            binding?.minOrder?.text = getStringRes(
                MR.strings.minimum_order_price_product,
                AmountUtils.toPrice(
                    minimumOrderItemsPrice,
                    0,
                    2,
                    true,
                    false
                )
            )
            binding?.minOrder?.let { it.setVisibleOrGone(true) }
        }
    }

    /**
     * Reached only from checkPreOfferPrice once preOfferPrice exceeds price; with
     * shouldShowOldPrice false it hides the label instead.
     */
    private fun showOldOldPrice(oldPrice: Int) {
        if (shouldShowOldPrice) {
            val formattedOldPrice = AmountUtils.toPrice(
                oldPrice,
                2,
                2,
                true,
                true
            )
            binding?.productOldPriceLabel?.text = formattedOldPrice
            binding?.productOldPriceLabel?.visibility = View.VISIBLE
            binding?.productOldPriceLabel?.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            hideOldPrice()
        }
    }


    /**
     * Uses the delegate and isInCart saved by the last update. Example: quantity 1 shows the minus
     * button when the product is in the cart, but hides it outside the cart, where at least 2 is
     * needed.
     */
    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        binding?.makeYourOwnCounterView?.setupView(
            delegate = delegate,
            amount = quantity,
            cartMYOMode = isInCart
        )
        if (isInCart) {
            binding?.makeYourOwnCounterView?.setMinusButtonVisibility(quantity > 0)
        } else {
            binding?.makeYourOwnCounterView?.setMinusButtonVisibility(quantity > 1)
        }
    }

    /**
     * Fills every section in a fixed order. setDescriptionAndPreOfferPrice must run here because
     * it sets preOfferPrice, which the later updatePriceAndEnvFee compares against.
     */
    fun update(
        delegate: AddRemoveButtonViewDelegate?,
        product: ProductModel,
        isInCart: Boolean = false,
        isSuperMarket: Boolean,
        isProductInOffer: Boolean = false
    ) {
        this.delegate = delegate
        this.isInCart = isInCart
        this.product = product

        binding?.makeYourOwnCounterView?.let {
            // Invisible rather than gone, so offer products keep the counter's space in the
            // layout.
            it.setVisibleOrInvisible(!isProductInOffer)
        }
        binding?.productTitleLabel?.text = product.name

        setDescriptionAndPreOfferPrice(product, isSuperMarket)
        showEnvFeeIfNeeded(product)
        setBadges(ProductModelHelper.getBadges(product))
        showMinimumOrderIfNeeded(product.minOrderItemsPrice)
        showMaximumQuantityIfNeeded(product.maxQuantityPerOrder)
        binding?.let {
            ProductPresenterHelper.loadImageAndLabel(
                context, product, product.offerImage, it.offerLabelTextView,
                it.offerLabelImage, isProductInOffer, true
            )
        }

    }

    /**
     * Formats the price label and re-runs the old-price check against the preOfferPrice from the
     * last update. It also shows or hides the environmental fee from the passed envFee, replacing
     * what showEnvFeeIfNeeded set.
     */
    fun updatePriceAndEnvFee(price: Int, envFee: Int) {
        this.price = price
        this.envFee = envFee
        binding?.productPriceLabel?.let {
            it.text = AmountUtils.toPrice(
                price,
                2,
                2,
                true,
                true
            )
        }
        checkPreOfferPrice()
        if (envFee > 0) {
            binding?.environmentalFee?.envFeeView?.visibility = View.VISIBLE
            binding?.environmentalFee?.envFeeTV?.text = getStringRes(
                MR.strings.environmental_fee_description,
                AmountUtils.toPrice(
                    envFee,
                    2,
                    2,
                    true,
                    false
                )
            )
        } else {
            binding?.environmentalFee?.envFeeView?.visibility = View.GONE
        }
    }

    fun showPrice(visible: Boolean) {
        // GONE removes the price label from the layout instead of only hiding it.
        binding?.productPriceLabel?.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
