/*
 * Renders one offer group as a collapsible single-choice section of a sectioned RecyclerView list,
 * with a header row and one row per product in the group. The header shows the group title, an
 * arrow for the expanded state, and a checkmark and subtitle when the checked product is the one
 * held in tempProductModel. Each row shows a radio button, price, description, campaign badge and
 * environmental fee. Before a row is drawn, binding writes the matched temp product and its fee
 * into that row's StoreOfferProductModel. Header taps and row taps are passed to the delegate, and
 * it decides what happens next.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.MYOProductAdapter
import gr.dorvovik.box.boxCode.adapters.viewHolders.MYOBaseViewHolder
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TempProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculateDefaultPriceForProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.displayChoicesString
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.mostBeneficialCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.productSafe
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum

/**
 * The section keeps product, offer and tempProductModel and passes them on to each row bind. The
 * builder gives the item, empty, header and footer layouts that the Section base inflates.
 */
class MYOOfferSingleSelectSection(
    private val context: Context?,
    private val sectionName: String,
    private val group: StoreOfferGroupModel,
    private var product: ProductModel,
    private var offer: ProductModel?,
    private var fixedPrice: Int,
    private var tempProductModel: TempProductModel?,
    private var delegate: MakeYourOwOfferViewDelegate?
) : Section(

    SectionParameters.builder().itemResourceId(R.layout.box_myo_offer_single_select_cell)
        .emptyResourceId(R.layout.box_void_view)
        .headerResourceId(R.layout.box_myo_offer_selection_header)
        .footerResourceId(R.layout.box_myo_footer_view).build()
) {

    var adapter: MYOProductAdapter? = null

    init {
        // Visibility is computed only once, at construction: a group whose productModels is null
        // or empty hides the whole section.
        setVisibility()
    }

    private fun setVisibility() {
        isVisible = !group.productModels.isNullOrEmpty()
    }

    override fun getContentItemsTotal(): Int {
        // A collapsed group reports zero rows, so only its header and footer are drawn. An
        // expanded group reports the list size, for example 3 products gives 3 rows. A null list
        // gives 0.
        return if (group.isExpanded) {
            group.productModels?.size ?: 0
        } else {
            0
        }
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {

        // The view is force-unwrapped, so a null view throws instead of producing a holder.
        return MYOOfferSingleSelectSection.ViewHolder(view!!)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    class HeaderViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {
        private val sectionTitle: TextView =
            this.view.findViewById(R.id.sectionTitle) as TextView
        private val sectionSubTitle: TextView =
            this.view.findViewById(R.id.sectionSubTitle) as TextView

        private val arrowImageView: ImageView =
            this.view.findViewById(R.id.arrowImageView) as ImageView

        private val checkMarkImageView: ImageView =
            this.view.findViewById(R.id.check) as ImageView

        /**
         * findViewById returns null when the layout lacks this id, and casting null to the
         * non-null View type throws. The catch turns that case into a null divider, which later
         * calls skip with ?.
         */
        private val divider: View? = try {
            val view = this.view.findViewById(R.id.myo_offer_selection_divider) as View
            view
        } catch (e: Exception) {
            null
        }


        /**
         * The subtitle is hidden first, so returning early on a null product leaves it hidden. The
         * second row is chosen in this order: displayChoicesString when non-empty, otherwise
         * stepToUomDescription when supermarketGroup > 0, otherwise infoEl. A product named
         * "Pizza" with choices "Large" renders as "Pizza: Large". The name and colon are in medium
         * weight and the choices in light weight, all in the recessive text colour.
         */
        private fun updateSybTitle(productDAOModel: ProductModel?){
            sectionSubTitle.visibility = View.GONE
            val supermarketProduct = productDAOModel ?: return
            val secondRowString  = if (supermarketProduct.displayChoicesString.isNullOrEmpty()) {
                if (supermarketProduct.supermarketGroup > 0){
                    supermarketProduct.stepToUomDescription

                } else {
                    supermarketProduct.infoEl
                }
            }else{
                supermarketProduct.displayChoicesString
            }
            secondRowString?.let { secondRow->
                if (secondRow.isNotEmpty()){
                    sectionSubTitle.text =
                        StringUtilsV2.getFormattedTextV2(
                            Pair(
                                supermarketProduct.name, FormattedModel(
                                    StringUtilsV2.getSpecificSpan(
                                        TypographyWeights.Medium
                                    ),
                                    colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                                )
                            ),
                            Pair(
                                ": ", FormattedModel(
                                    StringUtilsV2.getSpecificSpan(
                                        TypographyWeights.Medium
                                    ),
                                    colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                                )
                            ),
                            Pair(
                                secondRow, FormattedModel(
                                    StringUtilsV2.getSpecificSpan(
                                        TypographyWeights.Light
                                    ),
                                    colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                                )
                            )
                        )
                } else {
                    // If the chosen second row is empty or null, only the product name is shown,
                    // with no colon.
                    sectionSubTitle.text =
                        StringUtilsV2.getFormattedTextV2(
                            Pair(
                                supermarketProduct.name, FormattedModel(
                                    StringUtilsV2.getSpecificSpan(
                                        TypographyWeights.Medium
                                    ),
                                    colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                                )
                            ),
                        )
                }
            }?: run{
                sectionSubTitle.text =
                    StringUtilsV2.getFormattedTextV2(
                        Pair(
                            supermarketProduct.name, FormattedModel(
                                StringUtilsV2.getSpecificSpan(
                                    TypographyWeights.Medium
                                ),
                                colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                            )
                        ),
                    )
            }
            sectionSubTitle.visibility = View.VISIBLE

        }

        fun update(
            group: StoreOfferGroupModel,
            tempProductModel: TempProductModel?
        ) {
            sectionTitle.setTextColor(neutralScheme.basicText.intColor)
            sectionTitle.text = group.title
            // Every element is cast to StoreOfferProductModel, so any other element type throws
            // here. The first checked element counts as the selection.
            val selectedStoreOfferProductModel = group.productModels.find { (it as StoreOfferProductModel).isChecked }
            checkMarkImageView.setColorFilter(neutralScheme.basicAccent.intColor)
            // The checkmark and subtitle appear only when the checked item's product id equals the
            // temp product's id. The subtitle text is then built from the temp product, not from
            // the checked item.
            if (selectedStoreOfferProductModel != null && selectedStoreOfferProductModel.productSafe != null) {
                if (selectedStoreOfferProductModel.productSafe?.id == tempProductModel?.productModel?.id) {
                    this.updateSybTitle(tempProductModel?.productModel)
                    checkMarkImageView.visibility = View.VISIBLE
                } else {
                    checkMarkImageView.visibility = View.INVISIBLE
                    sectionSubTitle.visibility = View.GONE
                }
            } else {
                checkMarkImageView.visibility = View.INVISIBLE
                sectionSubTitle.visibility = View.GONE
            }

            // The background, tint and rotation are set on every bind because header views are
            // recycled and could otherwise keep an earlier group's state.
            arrowImageView.setBackgroundResource(R.drawable.box_arrow_down)
            arrowImageView.setColorFilter(neutralScheme.basicText.intColor)
            if (group.isExpanded) {
                // An expanded group gets the arrow rotated by NumberConst.toNegative(180f). A
                // collapsed group resets the rotation to 0.
                arrowImageView.rotation = NumberConst.toNegative(180f)
            } else {
                arrowImageView.rotation = 0f
            }
            divider?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        }
    }

    /**
     * The click listener is replaced on each bind so that it captures this section's group.
     * Expanding or collapsing is left to the delegate.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as? HeaderViewHolder ?: return
        headerHolder.itemView.setOnClickListener {
            delegate?.didTapOfferHeader(group)
        }
        headerHolder.update(group, tempProductModel)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val myHolder = holder as? ViewHolder ?: return
        // The position indexes productModels directly, which relies on getContentItemsTotal having
        // returned its size for an expanded group.
        val dataModel = group.productModels[position] as StoreOfferProductModel?

        val productOfStore =
            if (tempProductModel?.productModel?.id != dataModel?.productModelId) {
                null
            } else {
                tempProductModel?.productModel
            }
        dataModel?.product = productOfStore
        // envFee is rewritten only for the matching row, so non-matching rows keep whatever envFee
        // they already held.
        productOfStore?.let { product ->
            dataModel?.envFee = ProductModelHelper.getFinalEnvFee(product)
        }

        dataModel?.let {
            // The section-level product and offer are passed here, not the row's own product. The
            // row's own data comes in through selection.
            myHolder.update(
                context = context,
                group = group,
                selection =  it,
                product = product,
                offer = offer,
                tempProductModel = tempProductModel,
                delegate=delegate
            )
        }
    }

    class ViewHolder(private var view: View) : MYOBaseViewHolder(view) {
        private var upperView: View =
            this.view.findViewById(R.id.upperView) as View

        private var radioButton: RadioButton =
            this.view.findViewById(R.id.radioButton) as RadioButton

        /**
         * This view is optional in the layout. A missing id makes the cast throw, and the catch
         * leaves the field null.
         */
        private var campaignsImageView: GeneralVisualAssetView? =
            try {
                val campaignsImageView = this.view.findViewById(R.id.campaignLabel) as GeneralVisualAssetView
                campaignsImageView
            } catch (e: Exception) {
                null
            }

        private var title: TextView =
            this.view.findViewById(R.id.title) as TextView

        private var choicesTextView: TextView =
            this.view.findViewById(R.id.choicesTextView) as TextView

        private var priceTextView: TextView =
            this.view.findViewById(R.id.priceTextView) as TextView

        private var description: TextView =
            this.view.findViewById(R.id.description) as TextView
        /**
         * The same optional lookup as above is used for the container that gets dimmed when a row
         * is unavailable.
         */
        private var mainContainer: LinearLayout? = try {
            this.view.findViewById(R.id.mainContainer) as LinearLayout
        } catch (e: Exception) {
            null
        }

        private var envFeeView: LinearLayout =
            this.view.findViewById(R.id.envFeeView)
        private var envFeeTV: TextView =
            this.view.findViewById(R.id.envFeeTV)
        private var envFeeIV: ImageView =
            this.view.findViewById(R.id.envFeeIV)

        private fun showEnvFeeOfSelectionIfNeeded(
            context: Context?, storeOfferProductModel: StoreOfferProductModel?
        ) {
            // A null selection or null fee counts as 0. Any fee of 0 or below hides the whole fee
            // row.
            val envFee = storeOfferProductModel?.envFee ?: 0
            if (envFee > 0) {
                envFeeView.visibility = View.VISIBLE
                envFeeTV.setTextColor(neutralScheme.basicTextRecessive.intColor)
                envFeeIV.setColorFilter(neutralScheme.basicTextRecessive.intColor)
                envFeeTV.text = getStringRes(
                    MR.strings.environmental_fee_description,
                    AmountUtils.toPrice(envFee, 2, 2, true, false)
                )
            } else {
                envFeeView.visibility = View.GONE
            }
        }

        /**
         * Every visual property set below is set on both branches of its condition, because
         * recycled rows would otherwise show a previous row's state.
         */
        fun update(
            context: Context?,
            group: StoreOfferGroupModel,
            selection: StoreOfferProductModel,
            product: ProductModel?,
            offer: ProductModel?,
            tempProductModel: TempProductModel?,
            delegate: MakeYourOwOfferViewDelegate?
        ) {
            // A new listener is built on every bind. It receives the row view, 600L, this
            // selection, the delegate and the group, so a tap reaches the delegate with the
            // current row's data.
            upperView.setOnClickListener(
                MYOOfferSingleSelectSectionViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
                    upperView,
                    600L,
                    selection,
                    delegate,
                    group
                )
            )

            // The label reads "details" when the section's product has supermarketGroup > 0, and
            // "options" otherwise.
            if (product != null && product.supermarketGroup > 0) {
                choicesTextView?.text = getStringRes(MR.strings.details)
            } else {
                choicesTextView?.text = getStringRes(MR.strings.options)
            }



            // The alphas are reset because recycled rows may have been dimmed before.
            radioButton.alpha = 1.0f
            title.alpha = 1.0f

            // A price is computed only when the section product has storeOfferDetails.
            product?.let { product ->

                product.storeOfferDetails?.let { storeOfferDetails ->
                    val rightPriceModel =
                        if (selection.isChecked)
                            // A checked row prices the temp product, which carries the user's
                            // current choices. An unchecked row prices the selection's own
                            // product.
                            tempProductModel?.productModel else selection.productSafe


                    // Fixed-price offers hide the per-row price entirely.
                    if (offer?.isFixedPriceOffer() == true) {
                        priceTextView.visibility = View.GONE
                    } else {
                        // A missing price model yields 0, which is then formatted and shown.
                        val price: Int = rightPriceModel?.calculateDefaultPriceForProduct(storeOfferDetails) ?: 0

                        priceTextView.setTextColor(neutralScheme.basicText.intColor)
                        priceTextView.text =
                            AmountUtils.toPrice(price, 2, 2, true, true)
                        priceTextView.visibility = View.VISIBLE
                    }
                }
            }

            // isChecked is set before the new listener is attached, so updateColorWithRAD is
            // called directly to colour the button for its current state.
            radioButton.isChecked = selection.isChecked
            radioButton.updateColorWithRAD()
            // Later check changes only recolour the button. Selection logic goes through
            // upperView's listener and the delegate.
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                radioButton.updateColorWithRAD()
            }

            choicesTextView.setTextColor(neutralScheme.basicAccent.intColor)


            // The choices or details label is shown only on the checked row.
            if (selection.isChecked) {
                choicesTextView.visibility = View.VISIBLE
            } else {
                choicesTextView.visibility = View.GONE
            }

            title.text = selection.name
            title.setTextColor(neutralScheme.basicText.intColor)

            description.setTextColor(neutralScheme.basicTextRecessive.intColor)

            // The temp product's displayChoicesString is used only when this row is the temp
            // product and that string is non-empty.
            val isTempProduct = StringUtils.areEqual(tempProductModel?.productModel?.id, selection.productModelId)
            if (isTempProduct && !tempProductModel?.productModel?.displayChoicesString.isNullOrEmpty()) {
                description.visibility = View.VISIBLE
                description.text = tempProductModel?.productModel?.displayChoicesString
            } else {
                // Otherwise the product is looked up in ProductsDatabase, using "0" when
                // productSafe is null. When the offer's supermarketGroup is above 0,
                // stepToUomDescription is used; otherwise infoEl is used. A missing product or
                // value gives "".
                val selectedProduct =
                    ProductsDatabase.getProduct(selection.productSafe?.id ?: "0")
                val maxOffer = offer?.supermarketGroup ?: 0
                val infoEl = if (maxOffer > 0) selectedProduct?.stepToUomDescription ?: "" else selectedProduct?.infoEl ?: ""
                description.visibility = View.VISIBLE
                description.text = infoEl
            }

            // Unavailable rows are dimmed to 0.3 alpha. Available rows are set back to full
            // opacity so that a recycled dimmed view does not stay faded.
            if (selection.isAvailable) {
                mainContainer?.let { it.setFullOpacity() }
            } else {
                mainContainer?.alpha = 0.3f
            }

            // The badge is hidden by default. It is shown only when the product's
            // mostBeneficialCampaign is valid for products in offers, and its image is then loaded
            // with the PRODUCT_INDICATOR key.
            campaignsImageView?.visibility = View.GONE

            val campaign = selection.productSafe?.mostBeneficialCampaign


            if (campaign?.validForProductsInOffers == true) {
                campaignsImageView?.visibility = View.VISIBLE
                ImageUtilities.loadImage(
                    campaign.getImage(KmmImageKeysEnum.PRODUCT_INDICATOR),
                    campaignsImageView
                )
            }

            // This final check overrides the VISIBLE set above, so an empty description takes no
            // space.
            val isVisible = !description.text.isNullOrEmpty()
            description.visibility = if (isVisible) View.VISIBLE else View.GONE

            // The fee shown here is the envFee that onBindItemViewHolder wrote into the selection
            // before calling update.
            showEnvFeeOfSelectionIfNeeded(context, selection)
        }

        companion object
    }
}
