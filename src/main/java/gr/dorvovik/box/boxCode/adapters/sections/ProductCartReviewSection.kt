/*
 * Renders one product group of the cart review list as a section of a sectioned RecyclerView
 * adapter. It shows a header with the product title, an offer badge and a notice about the
 * remaining minimum order, one row per cart product, and a footer separator. Every bind reads from
 * productSectionViewModel, and its remainingValue decides both the header notice and whether the
 * title and rows are drawn at full or half opacity. Header and row clicks go to closures built
 * with the clicked view, 600L and this section, while quantity changes go to a closure holding the
 * row's model and the listener.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDisplayChoicesString
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.mostBeneficialCampaign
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
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import io.realm.kotlin.ext.isValid

class ProductCartReviewSection(
    private val context: Context?,
    private val sectionName: String,
    internal val productSectionViewModel: CartReviewSectionModel,
    val listener: CartAdapterListener,
    private val showDefaultComment: Boolean
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_cart_product_cell)
        .headerResourceId(R.layout.box_product_header)
        .footerResourceId(R.layout.box_cart_footer)
        .build()
) {

    /**
     * Assigned only through setAdapter, so it stays null until that call.
     */
    private var adapter: CartReviewAdapter? = null

    /**
     * Visibility is computed once, from the list as it stands at construction, and is not
     * recomputed in this class when the list changes later.
     */
    init {
        setVisibility()
    }

    /**
     * The title is dimmed while the minimum order is unmet; onBindHeaderViewHolder passes false
     * when remainingValue is above zero and true otherwise.
     */
    private fun setOpacityForMinimumOrderPrice(viewHolder: HeaderViewHolder, isValid: Boolean) {
        if (isValid) viewHolder.titleLabel?.let { it.setFullOpacity() }
        else viewHolder.titleLabel?.let { it.setHalfOpacity() }
    }

    /**
     * Clears the Section's isVisible flag when the model holds no cart products, so an empty group
     * is not shown.
     */
    private fun setVisibility() {
        isVisible = productSectionViewModel.cartProductViewModels.isNotEmpty()
    }

    /**
     * HeaderViewHolder passes view to the ViewHolder constructor, so itemView and view are the
     * same object and the first two calls set the same background.
     */
    private fun HeaderViewHolder.setupColors() {
        itemView.setBackgroundColor(neutralScheme.basicBackground.intColor)
        view.setBackgroundColor(neutralScheme.basicBackground.intColor)
        titleLabel?.setTextColor(neutralScheme.basicText.intColor)
        minimumOrderProductPrice?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    /**
     * The row count equals the list size, and onBindItemViewHolder uses position directly as an
     * index into this list.
     */
    override fun getContentItemsTotal(): Int = productSectionViewModel.cartProductViewModels.size

    /**
     * The view is asserted non-null, so a null view throws here.
     */
    override fun getFooterViewHolder(view: View?): RecyclerView.ViewHolder = FooterViewHolder(view!!)
    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder = HeaderViewHolder(view!!)
    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return CartProductViewHolder(
            view!!
        )
    }

    /**
     * The separator is hidden under the last product section; its color is reapplied on every
     * bind.
     */
    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?) {
        val viewHolder = holder as? FooterViewHolder ?: return

        if (productSectionViewModel.isLastProductSection) viewHolder.separator.visibility =
            View.GONE
        viewHolder.separator.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val viewHolder = holder as? HeaderViewHolder ?: return

        // The closure receives the header view, 600L and this section.
        viewHolder.view.setOnClickListener(
            ProductCartReviewSectionOnBindHeaderViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
                viewHolder.view,
                600L,
                this
            )
        )
        viewHolder.titleLabel?.text = productSectionViewModel.productTitle
        // Both badge views are hidden first, so a recycled header does not keep a badge from an
        // earlier bind.
        viewHolder.offerLabelTextView?.visibility = View.GONE
        viewHolder.offerLabelImage?.visibility = View.GONE
        // Reads index 0, so this needs a non-empty list, which is the same condition setVisibility
        // uses to show the section.
        val groupingForTag =
            productSectionViewModel.cartProductViewModels[0].groupingForTag
        // Badge priority is grouping tag first, then the model's offerImage, then the product's
        // most beneficial campaign image.
        if (groupingForTag != null) {
            // The tag colors depend on dark mode, which needs a context; with a null context, or
            // when the tag has no badge text, the badge stays hidden.
            if (context != null) {
                groupingForTag.getText(KmmTextKeysEnum.GroupingBadgeText)?.let {
                    viewHolder.offerLabelTextView?.visibility = View.VISIBLE
                    viewHolder.offerLabelTextView?.text =
                        it
                    // Foreground and background tag colors are chosen for the current mode and
                    // passed to parseColorWithRAD, with neutralScheme colors as its argument.
                    viewHolder.offerLabelTextView?.setTextColor(
                        groupingForTag.getForegroundTagColor(DarkModeUtils.isAppInDarkMode(context))
                            .parseColorWithRAD(neutralScheme.basicTextDominant)
                    )
                    viewHolder.offerLabelTextView?.setBackgroundTint(
                        groupingForTag.getBackgroundTagColor(DarkModeUtils.isAppInDarkMode(context))
                            .parseColorWithRAD(
                                neutralScheme.shadesAccentShadesAccentSubtle
                            )
                    )
                }
            }
        } else if (productSectionViewModel.offerImage != null) {
            // The offer image becomes the text label's background rather than a separate image.
            viewHolder.offerLabelTextView?.visibility = View.VISIBLE
            viewHolder.offerLabelTextView?.background = productSectionViewModel.offerImage
            val offerStickerText =
                productSectionViewModel.cartProductViewModels[0].product?.storeOfferDetails?.mobileSticker

            // Empty sticker text is written explicitly so that text from a recycled header is
            // cleared.
            if (StringUtils.isNotNullOrEmpty(offerStickerText)) viewHolder.offerLabelTextView?.text =
                offerStickerText
            else viewHolder.offerLabelTextView?.text = ""

            viewHolder.offerLabelTextView?.setTextColor(neutralScheme.basicTextDominant.intColor)
            viewHolder.offerLabelTextView?.setBackgroundTint(
                neutralScheme.shadesAccentShadesAccentSubtle.intColor
            )
        } else {
            // Falls back to the stored product's campaign; if that campaign has no
            // PRODUCT_INDICATOR image, the image view is hidden.
            val campaign =
                ProductsDatabase.getProduct(productSectionViewModel.productId ?: "")?.mostBeneficialCampaign
            val offerLabelAsset = campaign?.getImage(KmmImageKeysEnum.PRODUCT_INDICATOR)
            if (offerLabelAsset != null) {
                viewHolder.offerLabelImage?.visibility = View.VISIBLE
                ImageUtilities.loadImage(offerLabelAsset, viewHolder.offerLabelImage)
            } else {
                viewHolder.offerLabelImage?.visibility = View.GONE
            }
            // Only the image view can show the badge in this branch.
            viewHolder.offerLabelTextView?.visibility = View.GONE
        }

        // A positive remainingValue means the section has not reached its minimum order. For
        // example, remainingValue 0 takes the else branch, which gives a full-opacity title and a
        // hidden notice, and onBindItemViewHolder then passes isValid true because 0 <= 0.
        if (productSectionViewModel.remainingValue > 0) {
            viewHolder.minimumOrderProductPrice?.let { it.setVisibleOrGone(true) }
            setOpacityForMinimumOrderPrice(viewHolder, false)
            val price =
                AmountUtils.toPrice(productSectionViewModel.remainingValue, 2, 2, true, false)
            // The wording depends on whether the first row is an offer; a missing first row
            // selects the product wording.
            if (productSectionViewModel.cartProductViewModels.firstOrNull()?.isOffer == true) {
                viewHolder.minimumOrderProductPrice?.text =
                    getStringRes(MR.strings.minimum_order_price_offer_for_cart, price);
            } else {
                viewHolder.minimumOrderProductPrice?.text =
                    getStringRes(MR.strings.minimum_order_price_product_for_cart, price);
            }
        } else {
            setOpacityForMinimumOrderPrice(viewHolder, true)
            viewHolder.minimumOrderProductPrice?.let { it.setVisibleOrGone(false) }
        }

        // Colors are applied last, after every text and visibility change.
        viewHolder.setupColors()
    }


    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as? CartProductViewHolder ?: return
        // position is the index within this section's list, in the range 0 until
        // getContentItemsTotal().
        val item: CartProductViewModel = productSectionViewModel.cartProductViewModels[position]
        viewHolder.itemView.setOnClickListener(
            ProductCartReviewSectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
                viewHolder.itemView,
                600L,
                this,
                item
            )
        )
        // Items are fully opaque only once the section's minimum order value is reached
        viewHolder.update(
            item,
            listener = this.listener,
            productSectionViewModel.remainingValue <= 0,
            showDefaultComment
        )
    }

    /**
     * Stores the owning adapter, replacing any earlier one; null is accepted.
     */
    fun setAdapter(adapter: CartReviewAdapter?) {
        this.adapter = adapter
    }

    class CartProductViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        companion object {}

        /**
         * Holds the model from the last successful update; it is left unchanged when update
         * returns early.
         */
        private var cartProductViewModel: CartProductViewModel? = null

        /**
         * Each lookup is wrapped in try and a safe cast, so a missing view or one of a different
         * type yields null; every later use is null-safe.
         */
        private val root: ConstraintLayout? = try {
            view.findViewById<View>(R.id.root_cart_product_cell) as? ConstraintLayout
        } catch (e: Exception) {
            null
        }
        private val subtitleLabel: TextView? = try {
            view.findViewById<View>(R.id.subtitleLabel) as? TextView
        } catch (e: Exception) {
            null
        }
        private val productPrice: TextView? = try {
            view.findViewById<View>(R.id.price) as? TextView
        } catch (e: Exception) {
            null
        }
        private val addRemoveButtonView: AddRemoveButtonView? = try {
            view.findViewById<View>(R.id.addRemoveButtonView) as? AddRemoveButtonView
        } catch (e: Exception) {
            null
        }


        /**
         * Called at the end of update, after the opacity changes.
         */
        private fun setupColors() {
            root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
            productPrice?.setTextColor(neutralScheme.basicText.intColor)

            subtitleLabel?.setTextColor(neutralScheme.basicText.intColor)
        }


        fun update(
            cartProductViewModel: CartProductViewModel,
            listener: CartAdapterListener,
            isValid: Boolean,
            showDefaultComment: Boolean,
        ) {
            // Returns without binding when the cart product is null or no longer a valid Realm
            // object; in that case the holder keeps whatever it showed before.
            if (cartProductViewModel.cartProduct?.isValid() != true) return
            this.cartProductViewModel = cartProductViewModel

            var choiceDetailsText =
                cartProductViewModel.product?.getDisplayChoicesString(cartProductViewModel.cartProduct)
            // The comment prompt replaces an empty choices string only when showDefaultComment is
            // set; otherwise the subtitle may be left empty.
            if (choiceDetailsText.isNullOrEmpty() && showDefaultComment)
                choiceDetailsText = getStringRes(MR.strings.press_here_to_add_a_comment)
            subtitleLabel?.text = choiceDetailsText
            addRemoveButtonView?.visibility = View.VISIBLE
            // The minus button is always requested for cart rows.
            addRemoveButtonView?.setShouldShowMinusButton(true)
            // The closure captures this row's model and the listener; the quantity shown starts at
            // the cart product's quantity, or 1 if that is null.
            addRemoveButtonView?.setupView(
                ProductCartReviewSectionCartProductViewHolderUpdateClosure(
                    cartProductViewModel,
                    listener
                ), cartProductViewModel.cartProduct?.quantity ?: 1
            )

            productPrice?.text =
                AmountUtils.toPrice(cartProductViewModel.price, 2, 2, true, true)

            // isValid comes from the section's remainingValue, so every row in a section shares
            // the same opacity.
            if (isValid) {
                subtitleLabel?.let { it.setFullOpacity() }
                productPrice?.let { it.setFullOpacity() }
            } else {
                subtitleLabel?.let { it.setHalfOpacity() }
                productPrice?.let { it.setHalfOpacity() }
            }

            setupColors()
        }
    }

    class FooterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Unlike the other holders, this lookup is not wrapped, so the footer layout must contain
         * a separator view.
         */
        val separator: View = view.findViewById(R.id.separator)
    }

    /**
     * view is public because the section sets the header's click listener and background on it.
     */
    class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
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
        val minimumOrderProductPrice: TextView? = try {
            view.findViewById<View>(R.id.minimum_order_product_price) as? TextView
        } catch (e: Exception) {
            null
        }
        val offerLabelImage: GeneralVisualAssetView? = try {
            view.findViewById<View>(R.id.offerLabelImage) as? GeneralVisualAssetView
        } catch (e: Exception) {
            null
        }
    }
}
