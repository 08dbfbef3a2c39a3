/*
 * Shows the products and price rows of an order status screen in a RecyclerView. Items are
 * restaurant-style product groups, SM products or price breakdown rows. getItemViewType maps these
 * to the codes 0, 1 and 2. onCreateViewHolder inflates one layout per code, and onBindViewHolder
 * passes each item to the holder that matches it. Product holders read extra data from
 * ProductsDatabase, format amounts through AmountUtils and colour their views from
 * getNeutralScheme. New lists are compared through SectionsDiffCallback before rows are updated.
 */
package gr.dorvovik.box.boxCode.adapters

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainEmptyViewHolder
import gr.dorvovik.box.boxCode.customViews.BoxOfferTagView
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.customViews.ProductOfferSubItemView
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getMostBeneficialCampaign
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.setMarginTop
import gr.dorvovik.box.boxCode.helpers.orderStatus.OrderStatusPriceBreakDownItemHelper.getImageDrawable
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.databinding.BoxVoidViewBinding
import gr.dorvovik.box.databinding.ListPriceBreakdownItemViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmOrderProductsGroupModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmProductViewModel
import gr.valdato.kmmsharedmodule.communication.mappers.ProductMapper
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum

/**
 * Items are read from currentList, so positions always refer to the list most recently submitted
 * to this ListAdapter.
 */
class OrderProductsAndPricesAdapter : ListAdapter<KmmOrderStatusState.Section.ProductsSection.Item, RecyclerView.ViewHolder>(SectionsDiffCallback) {

    /**
     * The codes returned here must match the branches in onCreateViewHolder. Any other item
     * subtype gets -1, which becomes a MainEmptyViewHolder that onBindViewHolder never fills.
     */
    override fun getItemViewType(position: Int): Int {
        val sectionItem = currentList[position]
        return when (sectionItem) {
            is KmmOrderStatusState.Section.ProductsSection.Item.Product -> 0
            is KmmOrderStatusState.Section.ProductsSection.Item.SMProduct -> 1
            is KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem -> 2
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sectionItem = currentList[position]
        // Both the holder class and the item subtype are checked, so a holder paired with the
        // wrong item binds nothing instead of failing on a cast.
        if (holder is OrderProductViewHolder && sectionItem is KmmOrderStatusState.Section.ProductsSection.Item.Product) {
            holder.updateOrderProductForRestaurants(sectionItem.item)
        } else if (holder is OrderProductViewHolder && sectionItem is KmmOrderStatusState.Section.ProductsSection.Item.SMProduct) {
            holder.updateOrderProductForSuperMarkets(sectionItem.item)
        } else if (holder is PriceBreakDownItemViewHolder && sectionItem is KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem) {
            holder.update(sectionItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Product and SMProduct rows share OrderProductViewHolder but inflate different
            // layouts, so a view found in one layout may be absent from the other.
            0 -> OrderProductViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_previous_order_product, parent, false)
            )
            1 -> OrderProductViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_previous_order_product_sm, parent, false)
            )
            2 -> PriceBreakDownItemViewHolder(
                ListPriceBreakdownItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> MainEmptyViewHolder(
                BoxVoidViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    /**
     * Looks up all its views once, when it is constructed. Each lookup is wrapped so that a view
     * missing from the inflated layout, or of another class, leaves its field null. Every use goes
     * through a safe call, which lets one holder serve both product layouts.
     */
    private class OrderProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val productTitle: TextView? = try {
            itemView.findViewById<View?>(R.id.titleLabel) as? TextView
        } catch (ex: Exception) {
            null
        }
        private val productDescription: TextView? = try {
            itemView.findViewById<View?>(R.id.subtitleLabel) as? TextView
        } catch (ex: Exception) {
            null
        }
        private val productPrice: TextView? = try {
            itemView.findViewById<View?>(R.id.price) as? TextView
        } catch (ex: Exception) {
            null
        }
        private val productOldPrice: TextView? = try {
            itemView.findViewById<View?>(R.id.oldPrice) as? TextView
        } catch (ex: Exception) {
            null
        }
        private val offerLabelContainer: FrameLayout? = try {
            itemView.findViewById<View?>(R.id.offerlabelContainer) as? FrameLayout
        } catch (ex: Exception) {
            null
        }
        private val offerLabelTextView: TextView? = try {
            itemView.findViewById<View?>(R.id.offerLabelTextView) as? TextView
        } catch (ex: Exception) {
            null
        }
        private val offerLabelImage: GeneralVisualAssetView? = try {
            itemView.findViewById<View?>(R.id.offerLabelImage) as? GeneralVisualAssetView
        } catch (ex: Exception) {
            null
        }
        private val sumTextView: TextView? = try {
            itemView.findViewById<View?>(R.id.sumTextView) as? TextView
        } catch (ex: Exception) {
            null
        }
        private val sumCardView: CardView? = try {
            itemView.findViewById<View?>(R.id.sumCardView) as? CardView
        } catch (ex: Exception) {
            null
        }
        private val productOfferLabel: BoxOfferTagView? = try {
            itemView.findViewById<View?>(R.id.offer_top_box) as? BoxOfferTagView
        } catch (ex: Exception) {
            null
        }
        private val imageView: ImageView? = try {
            itemView.findViewById<View?>(R.id.productImageView) as? ImageView
        } catch (ex: Exception) {
            null
        }
        private val uomText: TextView? = try {
            itemView.findViewById<View?>(R.id.uom) as? TextView
        } catch (ex: Exception) {
            null
        }


        /**
         * Adds stored details to an SM row. The product is looked up in ProductsDatabase by
         * productId when a product model is present, otherwise by offerId. With neither model it
         * returns before touching any view. A failed lookup hides the sticker, old price and unit
         * text, sets the description to null and passes a null image to ImageUtilities.
         */
        private fun setUpSmProduct(productViewModel: KmmProductViewModel) {
            var product: ProductModel? = null
            val productId: String

            if (productViewModel.productModel != null) {
                productId = productViewModel.productModel?.productId ?: ""
                product = ProductsDatabase.getProduct(productId)
            } else if (productViewModel.offerModel != null) {
                product = ProductsDatabase.getProduct(productViewModel.offerModel?.offerId.getOrEmpty())
            } else {
                return
            }
            // The discount sticker is shown only when the stored product has a non-empty one; null
            // and empty are treated alike.
            if (product == null || product.discountSticker.isNullOrEmpty()) {
                productOfferLabel?.visibility = View.GONE
            } else {
                productOfferLabel?.visibility = View.VISIBLE
                productOfferLabel?.setupAsOffer(product.discountSticker ?: "")
            }

            // The old price is shown only when beginPrice exceeds price. For example, beginPrice
            // 500F with price 400F shows 500 struck through, while equal prices hide it. Assigning
            // paintFlags replaces every flag on the paint rather than adding strike-through to the
            // existing ones.
            if (product != null && product.beginPrice > product.price) {
                productOldPrice?.visibility = View.VISIBLE
                productOldPrice?.text = AmountUtils.toPrice(product.beginPrice.toInt(), 2, 2, true, true)
                productOldPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                productOldPrice?.visibility = View.GONE
            }
            if (product?.stepToUomDescription != null) {
                uomText?.visibility = View.VISIBLE
                uomText?.text = product.stepToUomDescription
            } else {
                uomText?.visibility = View.GONE
            }
            // This overwrites the selection text that updateOrderProductForSuperMarkets put in the
            // same view just before calling here, so the unit-of-measurement description wins when
            // a product is found.
            productDescription?.text = product?.unitOfMeasurementDescription
            ImageUtilities.loadImage(product?.image, imageView)
        }

        /**
         * Colours are applied at bind time rather than at construction, so a recycled row is
         * recoloured each time it is filled.
         */
        private fun setupColors(){
            itemView.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            productTitle?.setTextColor(getNeutralScheme().basicText.intColor)
            productDescription?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
            productPrice?.setTextColor(getNeutralScheme().basicText.intColor)
            productOldPrice?.setTextColor(getNeutralScheme().basicText.intColor)
            offerLabelTextView?.setTextColor(getNeutralScheme().basicText.intColor)
            sumTextView?.setTextColor(getNeutralScheme().basicText.intColor)
            uomText?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
            sumCardView?.setBackgroundColor(getNeutralScheme().shadesNeutralShades300.intColor)
        }

        /**
         * Appends the builders in list order into a new builder. Spans carried by each part are
         * kept, because SpannableStringBuilder.append copies the spans of a Spanned argument. An
         * empty list gives an empty builder.
         */
        private fun ssBuilderArrayListToSingleSsBuilder(descriptionResult: ArrayList<SpannableStringBuilder>): SpannableStringBuilder {
            val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder("")
            for (ss in descriptionResult) {
                spannableStringBuilder.append(ss)
            }
            return spannableStringBuilder
        }

        /**
         * Builds one sub-item model per entry of the group and hands the whole list to
         * ProductOfferSubItemView, which fills product_description_layout. The title and offer
         * label are rewritten for each entry, so the row ends up showing those of the last entry.
         * An entry with neither a product nor an offer model returns at once, before the layout or
         * colours are set for this bind.
         */
        fun updateOrderProductForRestaurants(productOrderGroupViewModel: KmmOrderProductsGroupModel) {
            val layout = itemView.findViewById<LinearLayout>(R.id.product_description_layout)
            val productSubList = ArrayList<RestaurantSubListItemModel>()
            for (productViewModel in productOrderGroupViewModel.productViewModel) {
                // A fresh list is made for each entry, so every sub-item keeps only its own
                // description parts.
                val productDescriptionSpannableList: ArrayList<Spannable> = ArrayList()
                val productModel = productViewModel.productModel
                val offerModel = productViewModel.offerModel

                if (productModel != null) {
                    productTitle?.text = productModel.name
                    // The product is mapped to its entity form to pick its most beneficial
                    // campaign. Only that campaign's PRODUCT_INDICATOR image is used as the label,
                    // and the text label is hidden while the image shows.
                    val mostBeneficialCampaign: PromoCampaignModel? = ProductMapper.toEntity(productModel).getMostBeneficialCampaign()
                    val image = mostBeneficialCampaign?.getImage(KmmImageKeysEnum.PRODUCT_INDICATOR)

                    if (image != null) {
                        offerLabelContainer?.visibility = View.VISIBLE
                        offerLabelTextView?.visibility = View.GONE
                        offerLabelImage?.visibility = View.VISIBLE
                        ImageUtilities.loadImage(image, offerLabelImage)
                    } else {
                        offerLabelImage?.visibility = View.GONE
                        offerLabelContainer?.visibility = View.GONE
                    }

                    // A missing price counts as zero, and toInt truncates the float. For example,
                    // 1250.9F becomes 1250 before formatting.
                    val price = productModel.price ?: 0F
                    val priceText = AmountUtils.toPrice(price.toInt(), 2, 2, true, true).toString()
                    // Empty selection details fall back to the shared "without comment" string, so
                    // this description part always has text.
                    val description = if (productModel.selectionDetails.isEmpty()) getStringRes(MR.strings.product_in_order_without_comment) else productModel.selectionDetails
                    productDescriptionSpannableList.add(
                        StringUtilsV2.getFormattedTextV2(
                            Pair(description, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)))
                        )
                    )
                    // A missing quantity is passed as 1, and a fractional one is truncated, so
                    // 2.5F becomes 2.
                    productSubList.add(RestaurantSubListItemModel.getProductSubListItemModel(
                        productDescriptionSpannableList,
                        productModel.quantity?.toInt() ?: 1,
                        priceText
                    ))
                } else if (offerModel != null) {
                    productTitle?.text = offerModel.name
                    // The offer's sticker comes from the stored product with the offer's id, not
                    // from the offer model itself. A null offerId goes through getOrEmpty before
                    // the lookup.
                    val offerDetail = ProductsDatabase.getProduct(offerModel.offerId.getOrEmpty())?.storeOfferDetails
                    // The sticker is shown when this offer has one and hidden otherwise.
                    if (offerDetail?.mobileSticker != null) {
                        offerLabelContainer?.visibility = View.VISIBLE
                        offerLabelTextView?.text = offerDetail.mobileSticker
                        offerLabelTextView?.visibility = View.VISIBLE
                    } else {
                        offerLabelTextView?.visibility = View.GONE
                        offerLabelContainer?.visibility = View.GONE
                    }
                    // Each sub-product becomes one Spannable: its name in Medium weight, followed
                    // by the choices of its selections in Regular weight.
                    if (offerModel.products != null) {
                        offerModel.products!!.forEach {
                            val subproductSpannableList: ArrayList<SpannableStringBuilder> = ArrayList()
                            subproductSpannableList.clear()
                            // When the sub-product has selections, a comma and a line break follow
                            // its name, so the choices start on the next line.
                            val productName = if (it.selections.isNullOrEmpty())
                                it.name!!
                            else
                                ("${it.name!!},\n")

                            subproductSpannableList.add(
                                StringUtilsV2.getFormattedTextV2(
                                    Pair(productName, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Medium)))
                                )
                            )
                            (it.selections ?: ArrayList()).forEach { sel ->
                                val displayChoices = if (it.selections.isNullOrEmpty())
                                    ""
                                else {
                                    // Choices within a selection are joined with ", ", and every
                                    // selection except the last gets a trailing ", " so all
                                    // choices read as one list. For example, selections with
                                    // choices [Cheese, Ham] and [Cola] give "Cheese, Ham, " then
                                    // "Cola". The last selection is found by equality, not by
                                    // index.
                                    if (it.selections!![it.selections!!.size - 1] == sel)
                                        sel.getDisplayChoicesString().joinToString(", ")
                                    else
                                        sel.getDisplayChoicesString().joinToString(", ")+ ", "
                                }
                                subproductSpannableList.add(
                                    StringUtilsV2.getFormattedTextV2(
                                        Pair(displayChoices, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)))
                                    )
                                )
                            }
                            productDescriptionSpannableList.add(SpannableString.valueOf(ssBuilderArrayListToSingleSsBuilder(subproductSpannableList)))
                        }
                    } else {
                        // An offer without sub-products still gets one empty part, so its
                        // sub-item's description list is never empty.
                        productDescriptionSpannableList.add(
                            StringUtilsV2.getFormattedTextV2(
                                Pair("", FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular)))
                            )
                        )
                    }

                    // A null offer quantity is shown as 1 and a null offer price is formatted as
                    // 0.
                    productSubList.add(
                        RestaurantSubListItemModel.getProductSubListItemModel(
                            productDescriptionSpannableList,
                            offerModel.quantity ?: 1,
                            AmountUtils.toPrice(offerModel.price?.toInt() ?: 0, 2, 2, true, true)
                        )
                    )
                } else {
                    return
                }
            }
            // Runs once after the loop, so the layout receives all sub-items of the group
            // together.
            ProductOfferSubItemView.setupProductOfferSubItemView(productSubList, layout)
            setupColors()
        }

        /**
         * Fills an SM row from a single product or offer. When that model has an id, it then lets
         * setUpSmProduct add the stored details.
         */
        fun updateOrderProductForSuperMarkets(smProductViewModel: KmmProductViewModel) {
            val product = smProductViewModel.productModel
            val offer = smProductViewModel.offerModel

            // The old price starts INVISIBLE, so it keeps its space until setUpSmProduct decides
            // whether to show it or remove it.
            productOldPrice?.visibility = View.INVISIBLE
            if (product != null) {
                productTitle?.text = product.name
                val mostBeneficialCampaign: PromoCampaignModel? = ProductMapper.toEntity(product).getMostBeneficialCampaign()
                val image = mostBeneficialCampaign?.getImage(KmmImageKeysEnum.PRODUCT_INDICATOR)

                if (image != null) {
                    offerLabelTextView?.visibility = View.GONE
                    offerLabelImage?.visibility = View.VISIBLE
                    ImageUtilities.loadImage(image, offerLabelImage)
                } else {
                    offerLabelImage?.visibility = View.GONE
                    offerLabelTextView?.visibility = View.GONE
                }
                // Empty selection details fall back to the "without comment" string.
                // setUpSmProduct may later replace this text.
                productDescription?.text = if (product.selectionDetails.isEmpty()) getStringRes(MR.strings.product_in_order_without_comment) else product.selectionDetails
                val priceText = AmountUtils.toPrice((product.price ?: 0F).toInt(), 2, 2, true, true)
                if (productPrice != null) {
                    productPrice.text = priceText
                }
                // A missing quantity shows as 1, and fractional quantities are truncated before
                // display.
                sumTextView?.text = (product.quantity ?: 1F).toInt().toString()
                // Only a product with an id triggers the database lookup. Without an id the row
                // keeps the values set above.
                if (product.productId != null) {
                   setUpSmProduct(smProductViewModel)
                }
            } else if (offer != null) {
                productTitle?.text = offer.name
                val offerDetail = ProductsDatabase.getProduct(offer.offerId ?: "")?.storeOfferDetails
                if (offerDetail?.mobileSticker != null) {
                    offerLabelTextView?.text = offerDetail.mobileSticker
                    offerLabelTextView?.visibility = View.VISIBLE
                } else {
                    offerLabelTextView?.visibility = View.GONE
                }
                // Gathers the choices of every selection of every sub-product into one flat list.
                // Sub-product names are not shown.
                val productDesc: ArrayList<String> = ArrayList()
                productDesc.clear()
                if (offer.products != null) {
                    offer.products!!.forEach { prod ->
                        (prod.selections ?: ArrayList()).forEach {
                            productDesc.addAll(it.getDisplayChoicesString())
                        }
                    }
                    // Choices are separated by blank lines. For example, choices A and B give
                    // "A\n\nB".
                    productDescription?.text = productDesc.joinToString("\n\n")
                } else {
                    productDescription?.text = ""
                }
                // The offer price is truncated to an integer before formatting, and a null price
                // is formatted as 0.
                productPrice?.text = AmountUtils.toPrice(offer.price?.toInt() ?: 0, 2, 2, true, true)
                sumTextView?.text = (offer.quantity ?: 1).toString()
                if (offer.id != null) {
                    setUpSmProduct(smProductViewModel)
                    return
                }
            } else {
                return
            }
            setupColors()
        }
    }

            /**
             * Carries one sub-item for ProductOfferSubItemView: the description parts, the
             * quantity and the already formatted price text. As a data class, its equality
             * compares all three values, including the contents of the list.
             */
            data class RestaurantSubListItemModel(
                val productDescriptionSpannableList: ArrayList<Spannable>,
                val quantity: Int,
                val priceText: String
            ) {
                companion object {
                    fun getProductSubListItemModel(
                        productDescriptionSpannableList: ArrayList<Spannable>,
                        quantity: Int,
                        priceText: String
                    ) = RestaurantSubListItemModel(productDescriptionSpannableList, quantity, priceText)
                }
            }

    /**
     * Uses view binding, so every view it touches is non-null and belongs to the breakdown layout.
     */
    private class PriceBreakDownItemViewHolder(private val binding: ListPriceBreakdownItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setupColors(){
            binding.root.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            binding.titleLabel.setTextColor(getNeutralScheme().basicText.intColor)
            binding.price.setTextColor(getNeutralScheme().basicText.intColor)
            binding.icon.setColorFilter(getNeutralScheme().basicText.intColor)
        }

        fun update(
            item: KmmOrderStatusState.Section.ProductsSection.Item.PriceBreakDownItem
        ) {
            // The item's own position field decides the gap, not the adapter position. A value of
            // 1 gets a 16dp top margin and any other value gets 8dp, each converted to pixels by
            // PixelUtils.
            if (item.position == 1) {
                binding.root.setMarginTop(PixelUtils.convertDptoPx(16F))
            } else {
                binding.root.setMarginTop(PixelUtils.convertDptoPx(8F))
            }
            binding.titleLabel.text = item.name
            binding.price.text = item.value

            // The icon is hidden first and shown only when getImageDrawable returns a resource, so
            // a recycled row never keeps the icon of an earlier item.
            binding.icon.visibility = View.GONE
            item.getImageDrawable()?.let {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(it)
            }
            setupColors()
        }
    }

    /**
     * Because areItemsTheSame returns false, DiffUtil pairs no old item with a new one. Each
     * submitted list is applied as removals of the old rows and insertions of the new ones, and
     * areContentsTheSame is not consulted for any pair.
     */
    object SectionsDiffCallback : DiffUtil.ItemCallback<KmmOrderStatusState.Section.ProductsSection.Item>() {
        override fun areItemsTheSame(
            oldItem: KmmOrderStatusState.Section.ProductsSection.Item,
            newItem: KmmOrderStatusState.Section.ProductsSection.Item
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: KmmOrderStatusState.Section.ProductsSection.Item,
            newItem: KmmOrderStatusState.Section.ProductsSection.Item
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object
}
