package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsCallback
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.BoxProductGroupBadgesView
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculateDefaultPriceForProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePriceForOffer
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getOfferImage
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.helpers.ProductPresenterHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmList

/**
 * A section of product cells with a category header and a footer for unavailable items; showEnv
 * controls whether environmental fees appear.
 */
open class ProductCategorySection(
    context: Context?, shopOrderHelper: ShopOrderHelper,
    sectionName: String, productSectionViewModel: ProductSectionViewModel,
    listener: ProductCategoryListener, showEnv: Boolean = true
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_product_cell)
        .emptyResourceId(R.layout.box_void_view)
        .headerResourceId(R.layout.box_product_category_header)
        .footerResourceId(R.layout.box_product_category_unavailable_items)
        .build()
) {
    private val context: Context? = context
    private var shopOrderHelper: ShopOrderHelper? = shopOrderHelper
    private var sectionName: String = sectionName
    var listener: ProductCategoryListener = listener
        private set
    internal var productSectionViewModel: ProductSectionViewModel =
        productSectionViewModel
    private val showEnv: Boolean = showEnv
    private var adapter: ShopProductsAdapter? = null
    private var availableProducts: ArrayList<ProductModel> = ArrayList()

    /**
     * The copies are taken once, at construction, so later changes to the view model's products
     * are not reflected in them.
     */
    init {
        val products = this.productSectionViewModel.products
        /* Keep detached copies of the products, falling back to the originals when copying fails. */
        availableProducts = when (products) {
            is RealmList<*> -> try {
                // If the list cannot be copied, for example because it is unmanaged or its realm
                // is closed, the live elements are kept so the list still has one entry per
                // product.
                ArrayList((products as RealmList<ProductModel>).copyFromRealm())
            } catch (e: Exception) {
                ArrayList<ProductModel>(products)
            }

            is RealmResults<*> -> try {
                ArrayList((products as RealmResults<ProductModel>).copyFromRealm())
            } catch (e: Exception) {
                ArrayList<ProductModel>(products)
            }

            else -> ArrayList(products.map {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            })
        }
        // Visibility and footer depend on the view model given to the constructor and are not
        // recomputed later.
        setVisibility()
    }

    class ProductViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var view: View = view
            private set
        private var product: ProductModel? = null
        /**
         * Each lookup is wrapped so a layout lacking a view leaves the field null; every use goes
         * through a null check.
         */
        private val productImageView: GeneralVisualAssetView? =
            try {
                view.findViewById(R.id.productImageView)
            } catch (e: Exception) {
                null
            }
        private val productTitle: TextView? =
            try {
                view.findViewById(R.id.titleLabel)
            } catch (e: Exception) {
                null
            }
        private val productDescription: TextView? =
            try {
                view.findViewById(R.id.subtitleLabel)
            } catch (e: Exception) {
                null
            }
        private val productPrice: TextView? =
            try {
                view.findViewById(R.id.price)
            } catch (e: Exception) {
                null
            }
        private val productOldPrice: TextView? =
            try {
                view.findViewById(R.id.oldPrice)
            } catch (e: Exception) {
                null
            }
        private val uomMeasurement: TextView? =
            try {
                view.findViewById(R.id.uomMeasurement)
            } catch (e: Exception) {
                null
            }
        private val stepOfUom: TextView? =
            try {
                view.findViewById(R.id.uom)
            } catch (e: Exception) {
                null
            }
        private val badgesView: BoxProductGroupBadgesView? = try {
            view.findViewById(R.id.product_badges)
        } catch (e: Exception) {
            null
        }
        private var imageContainer: View? = try {
            view.findViewById(R.id.imageContainer)
        } catch (e: Exception) {
            null
        }
        private var offerLabelTextView: TextView? = try {
            view.findViewById(
                R.id.offerLabelTextView
            )
        } catch (e: Exception) {
            null
        }
        private var offerLabelImage: GeneralVisualAssetView? =
            try {
                view.findViewById(R.id.offerLabelImage)
            } catch (e: Exception) {
                null
            }
        var addRemoveButtonView: AddRemoveButtonView? = null
            private set
        var clickableView: View? =
            try {
                view.findViewById(R.id.clickableView)
            } catch (e: Exception) {
                null
            }
            private set
        private var minimumOrderTextView: TextView? = try {
            view.findViewById(R.id.minOrder)
        } catch (e: Exception) {
            null
        }
        private var maximumQuantityPerOrderTextView: TextView? = try {
            view.findViewById(R.id.maxQuantityTextView)
        } catch (e: Exception) {
            null
        }
        private var envFeeView: LinearLayout? = try {
            view.findViewById(R.id.envFeeView)
        } catch (e: Exception) {
            null
        }
        private var envFeeTV: TextView? = try {
            view.findViewById(R.id.envFeeTV)
        } catch (e: Exception) {
            null
        }
        private var envFeeIV: ImageView? = try {
            view.findViewById(R.id.envFeeIV)
        } catch (e: Exception) {
            null
        }
        private var pricesLabelLayoutContainer: ConstraintLayout? = try {
            view.findViewById(R.id.pricesLabelLayoutContainer)
        } catch (e: Exception) {
            null
        }

        /**
         * Returns null when the product has no offer details, which makes the caller hide the old
         * price.
         */
        private fun offerOldPrice(product: ProductModel): Int? {
            return product.storeOfferDetails?.preOfferPrice
        }

        private fun hideImageView() {
            productImageView?.visibility = View.GONE
            imageContainer?.visibility = View.GONE
        }

        private fun showImageView(image: KmmImageModel) {
            ImageUtilities.loadImage(
                image.toAsset(),
                productImageView
            )
            productImageView?.visibility = View.VISIBLE
            imageContainer?.visibility = View.VISIBLE
        }

        private fun updateProductTitleLabel(
            context: Context?,
            product: ProductModel, offerImage: Drawable?
        ) {
            ProductPresenterHelper.loadImageAndLabel(
                context, product, offerImage, offerLabelTextView, offerLabelImage
            )
            productTitle?.setTextColor(getNeutralScheme().basicText.intColor)
            productTitle?.text = (product.name ?: "")
        }

        /**
         * The begin price is shown struck through only when strictly above the current price;
         * equal prices hide it. Values are truncated to Int before formatting.
         */
        private fun showOldPriceIfNeeded() {
            val oldPrice = product?.beginPrice
            val finalPrice = product?.price
            if (oldPrice != null && finalPrice != null && oldPrice > finalPrice) {
                val priceValue = oldPrice.toInt()
                productOldPrice?.setTextColor(getNeutralScheme().basicText.intColor)
                productOldPrice?.text = AmountUtils.toPrice(priceValue, 2, 2, true, true)
                productOldPrice?.visibility = View.VISIBLE
                productOldPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                hideOldPrice()
            }
        }

        /**
         * Strike-through is set first, then cleared again for offer-style products, whose label is
         * not a crossed-out price.
         */
        private fun showOfferOldPrice(oldPrice: Int) {
            productOldPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            if (product?.isPromoCampaignOfferORboxaki == true) {
                productOldPrice?.setTextColor(getNeutralScheme().basicText.intColor)
                productOldPrice?.text = "-$ %"
                productOldPrice?.visibility = View.VISIBLE
                productOldPrice?.paintFlags = 0
            } else {
                val oldPriceText =
                    AmountUtils.toPrice(oldPrice, 2, 2, true, true)
                productOldPrice?.setTextColor(getNeutralScheme().basicText.intColor)
                productOldPrice?.text = oldPriceText
                productOldPrice?.visibility = View.VISIBLE
                productOldPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        /**
         * INVISIBLE, not GONE, so the price row keeps its layout whether or not an old price
         * appears.
         */
        private fun hideOldPrice() {
            productOldPrice?.visibility = View.INVISIBLE
        }

        /**
         * The view is hidden first so a recycled row never keeps a minimum from an earlier
         * product; zero or null leaves it hidden.
         */
        private fun showMinimumOrderIfNeeded(minimumOrderItemsPrice: Int?) {
            minimumOrderTextView?.let { it.setVisibleOrGone(false) }
            if (minimumOrderItemsPrice != null && minimumOrderItemsPrice > 0) {
                minimumOrderTextView?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
                val priceText =
                    AmountUtils.toPrice(minimumOrderItemsPrice, 0, 2, true, false)
                minimumOrderTextView?.text =
                    getStringRes(
                        strings.minimum_order_price_product
                        , priceText
                    )
                minimumOrderTextView?.let { it.setVisibleOrGone(true) }
            }
        }

        /**
         * One takes the singular text and anything above one the plural text; zero or null shows
         * nothing.
         */
        private fun showMaximumQuantityIfNeeded(maximumQuantity: Int?) {
            maximumQuantityPerOrderTextView?.let { it.setVisibleOrGone(false) }
            if (maximumQuantity != null && maximumQuantity > 0) {
                maximumQuantityPerOrderTextView?.setTextColor(getNeutralScheme().basicText.intColor)
                if (maximumQuantity > 1) {
                    maximumQuantityPerOrderTextView?.text =
                        getStringRes(
                            strings.max_quantity_per_order_text_other,
                            maximumQuantity
                        )
                } else {
                    maximumQuantityPerOrderTextView?.text =
                        getStringRes(
                            strings.max_quantity_per_order_text_one,
                            maximumQuantity
                        )
                }

                maximumQuantityPerOrderTextView?.let { it.setVisibleOrGone(true) }
            }
        }

        /**
         * A missing product counts as a zero fee, and a fee is shown only when positive and the
         * section allows it.
         */
        private fun showEnvFeeIfNeeded(showEnv: Boolean) {
            val envFee: Int = product?.let { ProductModelHelper.getFinalEnvFee(it) } ?: 0
            if (envFee > 0 && showEnv) {
                envFeeView?.setVisibility(android.view.View.VISIBLE)
                envFeeIV?.setColorFilter(
                    getNeutralScheme().basicTextRecessive.intColor
                )
                envFeeTV?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
                envFeeTV?.setText(getStringRes(
                        strings.environmental_fee_description,
                        AmountUtils.toPrice(
                            envFee,
                            2,
                            2,
                            true,
                            false
                        )
                    )
                );
            } else {
                envFeeView?.setVisibility(android.view.View.GONE)
            }
        }

        /**
         * The price view is hidden first; a price is shown only when the product has no offer
         * details or has a fixed-price offer.
         */
        private fun updateProductPrice(
            price: Int?,
            product: ProductModel?
        ) {
            productPrice?.visibility = View.GONE
            if (product != null && price != null) {
                val priceText =
                    if (product.storeOfferDetails == null || product.isFixedPriceOffer()) {
                        AmountUtils.toPrice(price, 2, 2, true, true)
                    } else {
                        null
                    }
                if (priceText != null) {
                    productPrice?.setTextColor(getNeutralScheme().basicText.intColor)
                    productPrice?.text = priceText
                    productPrice?.visibility = View.VISIBLE

                }
            }
        }

        /**
         * Updates this view holder with the data of the given [ProductModel].
         */
        fun update(
            context: Context?,
            productModel: ProductModel,
            detachedProductModel: ProductModel? = null,
            quantity: Int,
            listener: ProductCategoryListener?,
            searchCallback: SearchResultsCallback? = null,
            shopId: String = "",
            hideZeroPrices: Boolean = false,
            showEnv: Boolean = false, mode: Int? = null
        ) {
            product = productModel
            val imageModel =
                ProductModelHelper.hasImage(productModel)

            // Both button variants are hidden first, because a recycled holder may still show the
            // one chosen for an earlier product.
            try {
                view.findViewById<AddRemoveButtonView>(R.id.addRemoveButtonViewOverImage)
            } catch (exception: Exception) {
                null
            }?.let {
                it.setVisibleOrGone(false)
            }
            try {
                view.findViewById<AddRemoveButtonView>(R.id.addRemoveButtonViewSimple)
            } catch (exception: Exception) {
                null
            }?.let {
                it.setVisibleOrGone(false)
            }
            // The button sits over the image when one exists and in the simple slot otherwise,
            // matching which layout area is visible.
            addRemoveButtonView = if (imageModel != null) {
                try {
                    this.view.findViewById(R.id.addRemoveButtonViewOverImage)
                } catch (exception: Exception) {
                    null
                }
            } else {
                try {
                    this.view.findViewById(
                        R.id.addRemoveButtonViewSimple
                    )
                } catch (exception: Exception) {
                    null
                }
            }

            addRemoveButtonView?.visibility = View.VISIBLE

            /* Hide product description header. */

            productDescription?.visibility = View.GONE

            /* Update product badges view. */
            badgesView?.update(ProductModelHelper.getBadges(product))
            val productDescriptionModifier =
                productModel.infoEl
            productDescription?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
            if (productDescriptionModifier != null && productDescriptionModifier.isNotEmpty()) {
                productDescription?.text = productDescriptionModifier
                productDescription?.visibility = View.VISIBLE
            }

            /* Update product quantity step. */
            stepOfUom?.let {
                it.setTextWithVisibility(productModel.stepToUomDescription)
            }
            stepOfUom?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
            showEnvFeeIfNeeded(showEnv)
            showMinimumOrderIfNeeded(product?.minOrderItemsPrice)
            showMaximumQuantityIfNeeded(product?.maxQuantityPerOrder)
            /* Dim unavailable items. */
            if (!productModel.isAvailable) view.alpha = .5F else view.alpha =
                1F

            /* Hide the product image if no image asset exists. */
            updateProductTitleLabel(
                context,
                productModel,
                productModel.getOfferImage()
            )

            if (imageModel != null) {
                showImageView(imageModel)
            } else {
                hideImageView()
            }

            uomMeasurement?.let {
                it.setTextWithVisibility(productModel.unitOfMeasurementDescription)
            }

            uomMeasurement?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

            /** Handle [addRemoveButtonView]. */
            if (productModel.isPromoCampaignOfferORboxaki) {
                addRemoveButtonView?.visibility = View.GONE
            } else {
                /** Update the [AddRemoveButtonView] and bind the [listener]. */
                addRemoveButtonView?.visibility = View.VISIBLE
                addRemoveButtonView?.setShouldShowMinusButton(true)
                if (productModel.isAvailable) {
                    addRemoveButtonView?.setupView(
                        ProductCategorySectionProductViewHolderUpdateClosure(
                            listener,
                            productModel, searchCallback,
                            shopId, mode
                        ), quantity
                    )
                } else {
                    // Unavailable products get a setup with a zero quantity so stale quantities
                    // from a recycled row are not shown.
                    addRemoveButtonView?.setupView(ProductCategorySectionProductViewHolderUpdateClosure2(), 0)
                }

                when {
                    // Order matters here: hiding zero prices wins over offer pricing, and the
                    // offer branch runs only for a zero list price.
                    hideZeroPrices && productModel.price == 0F -> {
                        productPrice?.visibility = View.GONE
                    }

                    productModel.storeOfferDetails != null && productModel.price == 0F -> {
                        productPrice?.visibility = View.VISIBLE
                        val offerPrice = productModel.calculatePriceForOffer()
                        updateProductPrice(
                            offerPrice,
                            productModel
                        );
                        val oldPrice = offerOldPrice(productModel)
                        // The original offer price is struck through only when it is positive and
                        // above the offer price, for example 250 against 199.
                        if (oldPrice != null && oldPrice > 0 && oldPrice > offerPrice) {
                            // We display offer original price.
                            showOfferOldPrice(oldPrice)
                        } else {
                            // We NEED to hide offer original price.
                            hideOldPrice()
                        }
                    }

                    else -> {
                        // Default pricing prefers the detached copy, which still holds data when
                        // the live object is no longer readable.
                        updateProductPrice(
                            if (detachedProductModel != null) detachedProductModel.calculateDefaultPriceForProduct(null)
                            else productModel.calculateDefaultPriceForProduct(null),
                            if (detachedProductModel != null) detachedProductModel else productModel
                        )
                        showOldPriceIfNeeded()
                    }
                }
            }


            /* Show the prices container only if any of its children passes the filter. */

            pricesLabelLayoutContainer?.let { viewGroup ->
                val availableChildren = viewGroup.children
                    .filter(ProductCategorySectionProductViewHolderUpdateClosure3)
                    .toCollection(ArrayList())
                viewGroup.setVisibleOrGone(ArrayList(availableChildren).isNotEmpty())
            }
        }

        /**
         * Updates this view holder with the data of the given [ShopSuggestionModel].
         */
        fun update(suggestionModel: ShopSuggestionModel) {
            val description = suggestionModel.description
            if (!description.isNullOrEmpty()) {
                productDescription?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
                productDescription?.text = suggestionModel.description
                productDescription?.visibility = View.VISIBLE
            } else {
                productDescription?.visibility = View.GONE
            }
            productTitle?.text = suggestionModel.title
            val image = suggestionModel.image
            // Clearing first means a failed lookup leaves the button null rather than the one from
            // an earlier binding.
            addRemoveButtonView = null
            addRemoveButtonView = if (image != null) {
                try {
                    this.view.findViewById(R.id.addRemoveButtonViewOverImage)
                } catch (exception: Exception) {
                    null
                }
            } else {
                try {
                    this.view.findViewById(R.id.addRemoveButtonViewSimple)
                } catch (exception: Exception) {
                    null
                }
            }
            addRemoveButtonView?.visibility = View.VISIBLE
            if (image != null) {
                ImageUtilities.loadImage(
                    image,
                    productImageView
                )
            } else {
                this.productImageView?.setup(R.drawable.box_diy_icon)
            }
            productImageView?.visibility = View.VISIBLE
            imageContainer?.visibility = View.VISIBLE
            offerLabelTextView?.visibility = View.GONE
            addRemoveButtonView?.visibility = View.GONE
            // Clears any offer icon a product binding may have placed beside the title.
            productTitle?.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    /**
     * The footer appears only when unavailable products exist.
     */
    private fun setVisibility() {
        setVisible(productSectionViewModel.shouldBeVisible)
        setHasFooter(productSectionViewModel.unavailableProducts.isNotEmpty())
    }

    override fun getContentItemsTotal(): Int {
        // Suggestions take priority: when a category has any, products are neither counted nor
        // bound, and binding follows the same rule.
        return if (productSectionViewModel.category.suggestions.isNotEmpty()) {
            productSectionViewModel.category.suggestions.size
        } else {
            productSectionViewModel.products.size
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ProductViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are ignored rather than cast.
        if (holder !is ProductViewHolder) return
        val suggestions = productSectionViewModel.category.suggestions
        if (suggestions.isNotEmpty()) {
            holder.update(suggestions[position])
        } else {
            val productModel = productSectionViewModel.products[position]
            // The detached copy is looked up by the same position, so it only lines up with the
            // live product while both lists keep the same order; a null here means the copies list
            // is shorter.
            val detachedProductModel = availableProducts.getOrNull(position)
            // A product deleted or invalidated in Realm must not be read, so binding stops here
            // and the holder keeps whatever it showed before.
            if (!productModel.isValid()) return
            // Offer-style products take clicks only on their clickable area; all others take them
            // on the whole row. Both use a 600 ms window.
            if (productModel.isPromoCampaignOfferORboxaki) {
                holder.clickableView?.let {
                    it.setOnClickListener(
                        ProductCategorySectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
                            it, 600L, productModel, this
                        )
                    )
                }
            } else {
                holder.itemView.setOnClickListener(
                    ProductCategorySectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure2(
                        holder.itemView, 600L, productModel, this
                    )
                )
            }
            // The copy is used only when its id matches the live product; otherwise pricing falls
            // back to the live model, so an out-of-step list never shows another product's price.
            if (detachedProductModel != null && productModel.id == detachedProductModel.id) {
                holder
                    .update(
                        context,
                        productModel,
                        detachedProductModel,
                        shopOrderHelper?.getQuantity(productModel.id)!!,
                        listener, showEnv = showEnv
                    )
            } else {
                holder
                    .update(
                        context,
                        productModel,
                        null,
                        shopOrderHelper?.getQuantity(productModel.id)!!,
                        listener, showEnv = showEnv
                    )
            }
        }
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder !is HeaderViewHolder) return
        holder.categoryTitle?.let {
            it.setTextColor(getNeutralScheme().basicText.intColor)
            it.text = productSectionViewModel.category.name
        }
        holder.separator?.let {
            it.visibility = View.VISIBLE
            it.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.intColor)
        }
        // In supermarkets the separator shown above is hidden again, and suggestion sections use
        // the alternate title view instead.
        if (shopOrderHelper?.shop?.isSuperMarket == true) {
            holder.separator?.visibility = View.GONE
            if (productSectionViewModel.isSuggestionModel) {
                holder.protaseisTitle?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
                holder.protaseisTitle?.text = productSectionViewModel.category.name
                holder.categoryTitle?.visibility = View.GONE
                holder.protaseisTitle?.visibility = View.VISIBLE
            } else {
                holder.protaseisTitle?.visibility = View.GONE
                holder.categoryTitle?.visibility = View.VISIBLE
                // Size, colour and margin are set only on this branch, so other header bindings
                // keep whatever the recycled view last had.
                holder.categoryTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                holder.categoryTitle?.setTextColor(
                    ContextCompat.getColor(
                        DSQApplication.getContext(),
                        R.color.darkGrey75op
                    )
                )
                if (shopOrderHelper?.shop?.isSuperMarket == true) {
                    holder.categoryTitle?.let {
                        val layoutParams = it.layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParams?.let { layoutView ->
                            layoutView.topMargin = AmountUtils.convertDpToPixel(14F)
                        }
                        // Layout params are reassigned so the new top margin takes effect.
                        it.layoutParams = layoutParams

                    }
                }
            }
        }
    }

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return UnavailableItemsFooterViewHolder(view)
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder !is UnavailableItemsFooterViewHolder) return
        // The count comes from the view model at bind time, so the title follows its current
        // unavailable list.
        val productsTotal = productSectionViewModel.unavailableProducts.size

        // Falls back to an empty string when the string lookup yields null.
        val translatedText = getStringRes(
            strings.unavailable_products
        ) ?: ""
        holder.unavailableItemsArrow?.setColorFilter(getNeutralScheme().basicText.intColor)
        holder.unavailableItemsView?.let {
            it.setOnClickListener(
                ProductCategorySectionOnBindFooterViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
                    it, 600L, this, translatedText
                )
            )
        }
        holder.unavailableItemsTitle?.setTextColor(getNeutralScheme().basicText.intColor)
        holder.unavailableItemsTitle?.text = getStringRes(
            strings.unavailable_products_count,
            productsTotal.toString()
        ) ?: ""

    }

    fun setAdapter(adapter: ShopProductsAdapter?) {
        this.adapter = adapter
    }

    /* * * View Holders * * */

    class HeaderViewHolder(private var view: View) :
        RecyclerView.ViewHolder(view) {
        val categoryTitle: TextView? =
            try {
                view.findViewById(R.id.categoryTitle)
            } catch (e: Exception) {
                null
            }
        val protaseisTitle: TextView? =
            try {
                view.findViewById(R.id.protaseisTitle)
            } catch (e: Exception) {
                null
            }
        val separator: View? =
            try {
                view.findViewById(R.id.separator)
            } catch (e: Exception) {
                null
            }

    }

    class UnavailableItemsFooterViewHolder(private var view: View) :
        RecyclerView.ViewHolder(view) {
        val unavailableItemsView: View? =
            try {
                view.findViewById(R.id.unavailableItemsLayout)
            } catch (e: Exception) {
                null
            }
        val unavailableItemsTitle: TextView? =
            try {
                view.findViewById(R.id.unavailableItemsTitle)
            } catch (e: Exception) {
                null
            }
        val unavailableItemsArrow: ImageView? =
            try {
                view.findViewById(R.id.unavailableItemsArrow)
            } catch (e: Exception) {
                null
            }
    }

    companion object
}
