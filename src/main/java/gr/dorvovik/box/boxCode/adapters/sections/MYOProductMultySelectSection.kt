/*
 * Shows one product selection as a collapsible section of checkbox rows. Its header, item, empty
 * and footer layouts come from the `SectionParameters` passed to `Section`. The section is hidden
 * while the selection is unavailable. It shows rows only while `selection.isExpanded` is true. A
 * tap on the header spins the arrow and reports the tap to the delegate; this class never flips
 * `isExpanded` itself. Each row is bound by `ViewHolder.update`, which sets the click handling,
 * opacity, price, checkbox state and the environmental-fee line from the choice.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import android.animation.ObjectAnimator
import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.MYOProductAdapter
import gr.dorvovik.box.boxCode.adapters.viewHolders.MYOBaseViewHolder
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getHeaderSubtitle
import gr.dorvovik.box.boxCode.helpers.ProductSelectionModelHelper.getEnvFeeDescription
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.utils.toNegative

import kotlin.Pair

class MYOProductMultySelectSection(
    private val context: Context?,
    private val sectionName: String,
    private val selection: ProductSelectionModel,
    private var product: ProductModel,
    private var offer: ProductModel?,
    private var productDefaultPrice: Int,
    private var delegate: MakeYourOwnViewDelegate?
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.box_myo_multiple_select_cell)
        .emptyResourceId(R.layout.box_void_view).headerResourceId(R.layout.box_myo_product_header)
        .footerResourceId(R.layout.box_myo_footer_view).build()
) {

    /**
     * Visibility is fixed here and only refreshed by `updateData`, so that must be called after
     * the selection's availability changes.
     */
    init {
        this.isVisible = selection.isAvailable()
    }

    private var adapter: MYOProductAdapter? = null

    /**
     * When collapsed, the section has no content rows, so only the header and footer show. For
     * example, four choices give four rows when expanded and zero when collapsed.
     */
    override fun getContentItemsTotal(): Int = if (selection.isExpanded) selection.choices.size else 0

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        // Relies on the framework passing an inflated view; a null view throws here.
        return HeaderViewHolder(view!!)
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return ViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerViewHolder = holder as? HeaderViewHolder ?: return
        headerViewHolder.arrowImageView.visibility = View.VISIBLE
        headerViewHolder.itemView.setOnClickListener {
            // Direction is chosen from the state before the tap. If expanded, the arrow turns from
            // 0 to -90 degrees; otherwise it turns from -90 back to 0.
            val rotationAnimator = if (selection.isExpanded) {
                ObjectAnimator.ofFloat(headerViewHolder.arrowImageView, "rotation", 0f, 90f.toNegative())
            } else {
                ObjectAnimator.ofFloat(headerViewHolder.arrowImageView, "rotation", 90f.toNegative(), 0f)
            }
            rotationAnimator.duration = 300 // Set the duration for the animation in milliseconds
            rotationAnimator.start()
            // The delegate is told after the animation starts; any change to `isExpanded` and any
            // re-layout happen outside this section.
            delegate?.didTapHeader(selection)
        }

        // Title and subtitle are joined into one styled text. The title is medium weight, size 20,
        // in the basic color. The subtitle is regular weight, size 14, in the recessive color.
        val subtitle = selection.getHeaderSubtitle()
        headerViewHolder.sectionTitle.text = StringUtilsV2.getFormattedTextV2(Pair(selection.title.orEmpty(), FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Medium), AbsoluteSizeSpan(PixelUtils.getPixels(2, 20F)), ForegroundColorSpan(getNeutralScheme().basicText.intColor))),
            Pair(subtitle, FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Regular), AbsoluteSizeSpan(PixelUtils.getPixels(2, 14F)), ForegroundColorSpan(getNeutralScheme().basicTextRecessive.intColor)))
        )
        headerViewHolder.arrowImageView.setColorFilter(getNeutralScheme().basicText.intColor)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemViewHolder = holder as? ViewHolder ?: return
        // `position` counts within this section's content rows. A null choice is skipped, so the
        // row is not re-bound.
        val choice = selection.choices.get(position)
        itemViewHolder.itemView.visibility = View.VISIBLE
        choice?.let {
            itemViewHolder.update(context, selection, it, product, offer, productDefaultPrice, delegate)
        }
    }

    fun setAdapter(adapter: MYOProductAdapter?) {
        this.adapter = adapter
    }

    fun updateData() {
        this.isVisible = selection.isAvailable()
    }

    class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val sectionTitle: TextView = view.findViewById(R.id.sectionTitle)
        val arrowImageView: ImageView = view.findViewById(R.id.arrowImageView)
    }

    class ViewHolder(private val view: View) : MYOBaseViewHolder(view) {

        // views
        private val upperView: View = view.findViewById(R.id.upperView)
        private val checkBox: CheckBox = view.findViewById(R.id.checkBox)
        private val title: TextView = view.findViewById(R.id.title)
        private val price: TextView = view.findViewById(R.id.price)
        private val envFeeView: LinearLayout = view.findViewById(R.id.envFeeView)
        private val envFeeTV: TextView = view.findViewById(R.id.envFeeTV)
        private val envFeeIV: ImageView = view.findViewById(R.id.envFeeIV)

        /**
         * A null argument leaves the current opacities unchanged. True gives the checkbox, title
         * and price full opacity; false gives them half.
         */
        private fun showChoice(show: Boolean?) {
            if (show == null)
                return
            if (show) {
                checkBox.setFullOpacity()
                title.setFullOpacity()
                price.setFullOpacity()
            } else {
                checkBox.setHalfOpacity()
                title.setHalfOpacity()
                price.setHalfOpacity()
            }
        }

        /**
         * The fee line uses the recessive color for both text and icon. When there is no fee it is
         * set to GONE, so it takes no space in the row.
         */
        private fun showEnvFeeIfNeeded(context: Context?, choice: ProductChoiceModel) {
            if (choice.hasEnvFee()) {
                envFeeTV.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
                envFeeIV.setColorFilter(getNeutralScheme().basicTextRecessive.intColor)
                envFeeView.visibility = View.VISIBLE
                envFeeTV.text = choice.getEnvFeeDescription(context)
            } else
                envFeeView.visibility = View.GONE
        }

        /**
         * The order of steps matters. Opacity is set first from `isAvailableV2`. It is set again
         * from `setupChoices`, whose result overrides the first value unless it is null.
         */
        fun update(
            context: Context?,
            selection: ProductSelectionModel,
            choice: ProductChoiceModel,
            product: ProductModel,
            offer: ProductModel?,
            productDefaultPrice: Int,
            delegate: MakeYourOwnViewDelegate?
        ) {
            // Taps on the upper area go to the delegate; this holder does not toggle the checkbox
            // or the model itself.
            this.upperView.setOnClickListener {
                delegate?.didTapMultipleChoice(selection, choice)
            }
            // Only an explicit false dims the row; true or null show it at full opacity.
            when (choice.isAvailableV2) {
                false -> showChoice(false)
                else -> showChoice(true)
            }
            this.price.setTextColor(getNeutralScheme().basicText.intColor)
            // Discount details come from the offer's store details and are null when there is no
            // offer; `productDefaultPrice` is passed through unchanged.
            setPrice(
                this.price,
                choice,
                selection.isReplacingPrice,
                offer?.storeOfferDetails?.extraIngredientsHavePercentageDiscount,
                offer?.storeOfferDetails?.percentageDiscount,
                productDefaultPrice
            )
            this.checkBox.updateColorWithRAD()
            // The listener is attached before `isChecked` is set, so a state change from this bind
            // also recolors the box. A recycled holder has its previous listener replaced here.
            this.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                this.checkBox.updateColorWithRAD()
            }
            // Checked state mirrors the model on every bind, so rows reused from other choices do
            // not keep an old tick.
            this.checkBox.isChecked = choice.isSelected
            showChoice(this.setupChoices(selection, product, choice))
            this.title.setTextColor(getNeutralScheme().basicText.intColor)
            this.title.text = choice.title
            this.showEnvFeeIfNeeded(context, choice)
        }

    }

}
