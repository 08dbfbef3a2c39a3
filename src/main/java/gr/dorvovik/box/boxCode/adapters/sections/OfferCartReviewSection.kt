/*
 * Binds one cart-review section for an offer group inside a sectioned RecyclerView. The section
 * has a header with the group title, an offer badge and a minimum-order notice, one row per cart
 * product of the group, and a footer separator. All data comes from the CartReviewSectionModel
 * passed in, and getContentItemsTotal reports that model's cart product count, so the positions
 * handed to onBindItemViewHolder index the same list. The model's remainingValue sets one validity
 * state shared by header and rows: while it is above zero the header title and every row's prices
 * and descriptions are dimmed and notices are shown. Colours come from the neutral scheme and are
 * applied at the end of each bind, after the content.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.CartItemOfferDescriptionView
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDisplayChoicesString
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getOfferProduct
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.parseColorWithRAD
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import gr.dorvovik.box.boxCode.viewModels.CartReviewSectionModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

/**
 * The builder ties items to box_cart_offer_cell, the header to box_product_header and the footer
 * to box_cart_footer. The view holders below look up ids inside these layouts, and a field whose
 * id is missing from its layout stays null.
 */
class OfferCartReviewSection(
    private val context: Context?,
    private val sectionName: String,
    internal val productSectionViewModel: CartReviewSectionModel,
    val listener: CartAdapterListener
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_cart_offer_cell)
        .headerResourceId(R.layout.box_product_header)
        .footerResourceId(R.layout.box_cart_footer)
        .build()
) {
    /**
     * Stays null until setAdapter is called.
     */
    private var adapter: CartReviewAdapter? = null

    /**
     * Section visibility is decided only here, from the cart product list as it stands at
     * construction; nothing in this class recomputes it later.
     */
    init {
        setVisibility()
    }

    fun setAdapter(adapter: CartReviewAdapter?) {
        this.adapter = adapter
    }

    /**
     * A true isValid restores the title to full opacity and a false one dims it; when the header
     * has no title label, nothing changes.
     */
    private fun setOpacityForMinimumOrderPrice(holder: HeaderViewHolder, isValid: Boolean) {
        holder.titleLabel?.let {
            if (isValid) {
                it.setFullOpacity()
            } else {
                it.setHalfOpacity()
            }
        }
    }


    private fun setVisibility() {
        setVisible(productSectionViewModel.cartProductViewModels.isNotEmpty())

    }

    /**
     * The holder's view and itemView are the same View, so the first two calls paint one
     * background. This runs last in onBindHeaderViewHolder, so its text colours win over any set
     * earlier in that bind.
     */
    private fun setupColors(holder: HeaderViewHolder) {
        holder.itemView.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        holder.view.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        holder.titleLabel?.setTextColor(getNeutralScheme().basicText.intColor)
        holder.minimumOrderProductPrice?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

    }

    /**
     * Positions 0 to size-1 of cartProductViewModels are what onBindItemViewHolder receives, so
     * this count and that list must stay in step.
     */
    override fun getContentItemsTotal(): Int {
        return productSectionViewModel.cartProductViewModels.size
    }

    /**
     * The `!!` throws a NullPointerException if the section library ever passes a null view; the
     * same holds for the header and item holders below.
     */
    override fun getFooterViewHolder(view: View?): RecyclerView.ViewHolder {
        return FooterViewHolder(view!!)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return CartOfferViewHolder(view!!)
    }

    /**
     * A footer that is not of the expected holder type is left untouched.
     */
    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        val footerHolder = holder as? FooterViewHolder ?: return
        val separatorOpt = footerHolder.separator
        // The separator is only ever set to GONE here, for the last product section; the stroke
        // colour is applied whether or not it is hidden.
        if (productSectionViewModel.isLastProductSection) {
            footerHolder.separator?.visibility = View.GONE
        }
        separatorOpt?.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.intColor)
    }

    /**
     * Both badge views are reset to GONE first, so that a recycled header keeps no badge from a
     * previous bind. A grouping tag wins over any campaign or offer badge, and the minimum-order
     * notice is decided independently afterwards.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder = holder as? HeaderViewHolder ?: return
        headerHolder.titleLabel?.text = productSectionViewModel.productTitle
        headerHolder.itemView.setOnClickListener(
            OfferCartReviewSectionOnBindHeaderViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
                headerHolder.itemView,
                600L,
                this
            )
        )
        headerHolder.offerLabelTextView?.visibility = View.GONE
        headerHolder.offerLabelImage?.visibility = View.GONE
        val grouping = productSectionViewModel.groupingForTag
        // With a grouping, the badge text comes from its GroupingBadgeText. The foreground and
        // background tag colours are picked for the current dark-mode state and passed through
        // parseColorWithRAD together with a neutral-scheme colour. If the context is null or the
        // grouping has no badge text, both badge views stay gone.
        if (grouping != null) {
            context?.let { safeContext ->
                val tag = grouping.getText(KmmTextKeysEnum.GroupingBadgeText)
                if (tag != null) {
                    headerHolder.offerLabelTextView?.visibility = View.VISIBLE
                    headerHolder.offerLabelTextView?.text = tag
                    headerHolder.offerLabelTextView?.setTextColor(
                        grouping.getForegroundTagColor(DarkModeUtils.isAppInDarkMode(safeContext)).parseColorWithRAD(
                            getNeutralScheme().basicTextDominant
                        )
                    )
                    headerHolder.offerLabelTextView?.setBackgroundTint(
                        grouping.getBackgroundTagColor(DarkModeUtils.isAppInDarkMode(safeContext)).parseColorWithRAD(
                            getNeutralScheme().shadesAccentShadesAccentSubtle
                        )
                    )
                    headerHolder.offerLabelImage?.visibility = View.GONE
                }
            }
        } else {
            // Without a grouping, a campaign PRODUCT_INDICATOR image is preferred. Otherwise the
            // model's offerImage becomes the text badge's background, and otherwise no badge is
            // shown.
            val image =
                productSectionViewModel.mostBeneficialCampaign?.getImage(KmmImageKeysEnum.PRODUCT_INDICATOR)

            if (image != null) {
                headerHolder.offerLabelImage?.visibility = View.VISIBLE
                ImageUtilities.loadImage(image, headerHolder.offerLabelImage)
                headerHolder.offerLabelTextView?.visibility = View.GONE
            } else if (productSectionViewModel.offerImage != null) {
                headerHolder.offerLabelTextView?.visibility = View.VISIBLE
                headerHolder.offerLabelTextView?.background = productSectionViewModel.offerImage
                // The sticker text is read from the first cart product only; an empty string is
                // set when it is null or empty, so no stale text remains on a recycled view.
                val productOpt =
                    productSectionViewModel.cartProductViewModels[0].product
                val text: String? = productOpt?.storeOfferDetails?.mobileSticker
                if (StringUtils.isNotNullOrEmpty(text)) {
                    headerHolder.offerLabelTextView?.text = text
                } else {
                    headerHolder.offerLabelTextView?.text = ""
                }
            } else {
                headerHolder.offerLabelTextView?.visibility = View.GONE
            }

            // These two colour calls run on every path through the else branch, including the ones
            // where the text badge ends up hidden.
            headerHolder.offerLabelTextView?.setTextColor(getNeutralScheme().basicTextDominant.intColor)

            headerHolder.offerLabelTextView?.setBackgroundTint(getNeutralScheme().shadesAccentShadesAccentSubtle.intColor)
        }
        // A positive remaining value means the minimum order for the offer is not reached yet
        if (productSectionViewModel.remainingValue > 0) {
            // For example, a remainingValue of 350 shows the notice, with the formatted amount
            // inserted into minimum_order_price_offer_for_cart, and dims the title. A value of 0
            // or -20 hides the notice and restores full opacity.
            headerHolder.minimumOrderProductPrice?.let { it.setVisibleOrGone(true) }
            setOpacityForMinimumOrderPrice(headerHolder, false)
            val text =
                AmountUtils.toPrice(productSectionViewModel.remainingValue, 2, 2, true, false)
            headerHolder.minimumOrderProductPrice?.text = getStringRes(
                MR.strings.minimum_order_price_offer_for_cart,
                text
            )
        } else {
            setOpacityForMinimumOrderPrice(headerHolder, true)
            headerHolder.minimumOrderProductPrice?.let { it.setVisibleOrGone(false) }
        }

        setupColors(headerHolder)

    }

    /**
     * Each row gets its own click listener built from the item view, the section and that row's
     * view model. isValid is the exact complement of the header's remainingValue > 0 test, so
     * header and rows always agree on whether the minimum is reached.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offerHolder = holder as? CartOfferViewHolder ?: return
        val cartViewModel = productSectionViewModel.cartProductViewModels[position]
        offerHolder.itemView.setOnClickListener(
            OfferCartReviewSectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
                offerHolder.itemView,
                600L,
                this,
                cartViewModel
            )
        )
        offerHolder.update(
            cartProductViewModel = cartViewModel,
            listener = listener,
            isValid = productSectionViewModel.remainingValue <= 0,
            context = context
        )
    }

    /**
     * Every child view is looked up once, when the holder is created. Each lookup is wrapped in
     * try with a safe cast, so a missing or differently typed view becomes null, and every later
     * use goes through `?.`.
     */
    class CartOfferViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private var cartProductViewModel: CartProductViewModel? = null
        private val cartOfferRootContainer: ConstraintLayout? = try {
            view.findViewById<View>(R.id.cart_offer_root_container) as? ConstraintLayout
        } catch (e: Exception) {
            null
        }

        private val offerDescriptionContainer: LinearLayout? = try {
            view.findViewById<View>(R.id.offerDescriptionContainer) as? LinearLayout
        } catch (e: Exception) {
            null
        }

        private val productPrice: TextView? = try {
            view.findViewById<View>(R.id.price) as? TextView
        } catch (e: Exception) {
            null
        }

        private val productOldPrice: TextView? = try {
            view.findViewById<View>(R.id.oldPrice) as? TextView
        } catch (e: Exception) {
            null
        }

        private val addRemoveButtonView: AddRemoveButtonView? = try {
            view.findViewById<View>(R.id.addRemoveButtonView) as? AddRemoveButtonView
        } catch (e: Exception) {
            null
        }

        private val offerNotInsidePriceText: TextView? = try {
            view.findViewById<View>(R.id.offerNotInsidePriceText) as? TextView
        } catch (e: Exception) {
            null
        }

        /**
         * Null when the product has no storeOfferDetails or no preOfferPrice; update then leaves
         * the old-price view as it set it beforehand.
         */
        private fun offerOldPrice(product: ProductModel): Int? {
            return product.storeOfferDetails?.preOfferPrice
        }

        private fun setupColors() {
            cartOfferRootContainer?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            offerDescriptionContainer?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            productOldPrice?.setTextColor(getNeutralScheme().basicText.intColor)
            productPrice?.setTextColor(getNeutralScheme().basicText.intColor)
            offerNotInsidePriceText?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
        }

        /**
         * setPaintFlags replaces the view's paint flags with strike-through alone, and the flag is
         * set both before and after the text. The price is formatted the same way as the current
         * price in update.
         */
        private fun showOldOldPrice(oldPrice: Int) {
            productOldPrice?.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            val price = AmountUtils.toPrice(oldPrice, 2, 2, true, true)
            productOldPrice?.text = price
            productOldPrice?.visibility = View.VISIBLE
            productOldPrice?.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }

        /**
         * Resets the row, rebuilds the offer descriptions, wires the quantity control, sets both
         * prices and finally applies validity dimming and colours. Because holders are recycled,
         * each step overwrites whatever the previous bind left behind.
         */
        fun update(
            cartProductViewModel: CartProductViewModel,
            listener: CartAdapterListener,
            isValid: Boolean,
            context: Context?
        ) {
            this.cartProductViewModel = cartProductViewModel
            // INVISIBLE keeps the old price's space in the layout. It is changed below only when
            // the product has a preOfferPrice, so without one the view stays invisible rather than
            // gone.
            productOldPrice?.visibility = View.INVISIBLE
            // Clearing first stops a recycled row from accumulating description views from earlier
            // binds.
            offerDescriptionContainer?.removeAllViews()
            // Each offer product of the cart entry is matched to the product's offer definition by
            // productId. Entries with no match add no description view, and a null offerProducts
            // list adds none at all.
            cartProductViewModel.cartProduct?.offerProducts?.forEach { offerProduct ->
                val product = cartProductViewModel.product
                val offerProductOpt = product?.getOfferProduct(offerProduct.productId)
                offerProductOpt?.let { offer ->
                    val offerDescriptionItemView = CartItemOfferDescriptionView(view.context).apply {
                        update(
                            productDescription = offer.getDisplayChoicesString(offerProduct),
                            title = offer.name.getOrEmpty(),
                            isGift = offerProduct.isGift
                        )
                    }
                    offerDescriptionContainer?.addView(offerDescriptionItemView)
                }
            }

            addRemoveButtonView?.visibility = View.VISIBLE
            addRemoveButtonView?.setShouldShowMinusButton(true)
            // The quantity falls back to 1 when getSafeCartProduct returns null; the closure
            // receives this row's view model and the section listener.
            addRemoveButtonView?.setupView(
                OfferCartReviewSectionCartOfferViewHolderUpdateClosure2(cartProductViewModel, listener),
                cartProductViewModel.getSafeCartProduct()?.quantity ?: 1
            )

            val totalProductItemOfferPrice = cartProductViewModel.price
            val totalPrice = AmountUtils.toPrice(totalProductItemOfferPrice, 2, 2, true, true)
            productPrice?.text = totalPrice

            cartProductViewModel.product?.let { productModel ->
                val oldPrice = offerOldPrice(productModel)
                if (oldPrice != null) {
                    // For example, an old price of 1200 against a price of 1000 is shown struck
                    // through, while an old price of 1000, or of 0, hides the view with GONE.
                    if (oldPrice > 0 && oldPrice > totalProductItemOfferPrice) {
                        showOldOldPrice(oldPrice)
                    } else {
                        productOldPrice?.visibility = View.GONE
                    }
                }
            }

            // The notice text is only assigned when the row is invalid; in the valid case the view
            // is merely hidden, so it keeps any earlier text.
            if (isValid) {
                offerDescriptionContainer?.let { it.setFullOpacity() }
                productPrice?.let { it.setFullOpacity() }
                productOldPrice?.let { it.setFullOpacity() }
                offerNotInsidePriceText?.let { it.setVisibleOrGone(false) }
            } else {
                offerDescriptionContainer?.let { it.setHalfOpacity() }
                productPrice?.let { it.setHalfOpacity() }
                productOldPrice?.let { it.setHalfOpacity() }
                offerNotInsidePriceText?.text = getStringRes(MR.strings.offer_not_inside_price)
                offerNotInsidePriceText?.let { it.setVisibleOrGone(true) }
            }
            // Runs after content and opacity, so these text colours are the final ones for the
            // row.
            setupColors()
        }
    }

    /**
     * The separator is null when the footer layout has no view with that id.
     */
    class FooterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val separator: View? = try {
            view.findViewById<View>(R.id.separator)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * view is the same object as itemView. Each child lookup yields null if the id is missing or
     * the view has another type, which is why every header access above uses `?.`.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View = view
        val titleLabel: TextView? = try {
            view.findViewById<View>(R.id.titleLabel) as? TextView
        } catch (e: Exception) {
            null
        }
        val offerLabelTextView: TextView? = try {
            view.findViewById<View>(R.id.offerLabelTextView) as? TextView
        } catch (e: Exception) {
            null
        }
        val offerLabelImage: GeneralVisualAssetView? = try {
            view.findViewById<View>(R.id.offerLabelImage) as? GeneralVisualAssetView
        } catch (e: Exception) {
            null
        }

        val minimumOrderProductPrice: TextView? = try {
            view.findViewById<View>(R.id.minimum_order_product_price) as? TextView
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
