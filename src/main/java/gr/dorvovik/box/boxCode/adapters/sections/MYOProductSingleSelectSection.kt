/*
 * Renders one product selection as a RecyclerView section: a header with the selection title, one
 * radio-button row per choice, and a footer. The section shows only when the selection has at
 * least one choice and isAvailable() is true; this is checked at construction and again in
 * updateData. Each row's ViewHolder.update binds price, checked state, dimming and the
 * environmental fee, and sends row taps to the delegate's didTapSingleChoice. The checked state is
 * always read from the choice model, so a tap changes nothing on screen until the rows are bound
 * again.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import android.content.Context
import android.os.Handler
import android.os.Looper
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
import gr.dorvovik.box.boxCode.helpers.ProductSelectionModelHelper.getEnvFeeDescription
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

/**
 * The product, offer, productDefaultPrice and delegate are only passed through to each row's
 * update; the offer's discount details feed the price text.
 */
class MYOProductSingleSelectSection(
    private val context: Context?,
    private val sectionName: String,
    private val selection: ProductSelectionModel,
    private var product: ProductModel,
    private var offer: ProductModel?,
    private var productDefaultPrice: Int,
    private var delegate: MakeYourOwnViewDelegate?
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_myo_single_select_cell)
        .emptyResourceId(R.layout.box_void_view)
        .headerResourceId(R.layout.box_myo_product_header)
        .footerResourceId(R.layout.box_myo_footer_view)
        .build()
) {

    init {
        // Without this call the section would start visible even with no choices.
        setVisibility()
    }

    private fun setVisibility() {
        // Both conditions must hold, so an available selection with an empty choice list stays
        // hidden.
        isVisible = selection.choices.isNotEmpty() && selection.isAvailable()
    }

    override fun getContentItemsTotal(): Int {
        // Positions given to onBindItemViewHolder index straight into choices, so row count and
        // list size must match.
        return selection.choices.size
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return MYOProductSingleSelectSection.ViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // A holder of any other type is skipped without binding.
        val sectionViewHolder = holder as? HeaderViewHolder ?: return
        sectionViewHolder.sectionTitle.text = selection.title
        sectionViewHolder.sectionTitle.setTextColor(neutralScheme.basicText.intColor)
        // The header arrow is always hidden for this section.
        sectionViewHolder.arrowImageView.visibility = View.GONE
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val cellViewHolder = holder as? ViewHolder ?: return
        // A null choice returns early, leaving the recycled row showing whatever it was last bound
        // to.
        val choice = selection.choices[position] ?: return
        cellViewHolder.update(context, selection, choice, product, offer, productDefaultPrice, delegate)
    }

    private var adapter: MYOProductAdapter? = null

    fun setAdapter(adapter: MYOProductAdapter?) {
        this.adapter = adapter
    }

    /**
     * Only visibility is re-evaluated; rows are not rebound here.
     */
    fun updateData() {
        setVisibility()
    }

    class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val sectionTitle: TextView = view.findViewById(R.id.sectionTitle)
        val arrowImageView: ImageView = view.findViewById(R.id.arrowImageView)
    }

    class ViewHolder(private val view: View) : MYOBaseViewHolder(view) {
        private val upperView: View = view.findViewById(R.id.upperView)
        private val radioButton: RadioButton = view.findViewById(R.id.radioButton)
        private val title: TextView = view.findViewById(R.id.title)
        private val price: TextView = view.findViewById(R.id.price)
        private val envFeeView: LinearLayout = view.findViewById(R.id.envFeeView)
        private val envFeeTV: TextView = view.findViewById(R.id.envFeeTV)
        private val envFeeIV: ImageView = view.findViewById(R.id.envFeeIV)

        private fun showChoice(show: Boolean?) {
            // Null leaves the current opacity unchanged; only the radio button and title are
            // dimmed, never the price.
            show ?: return
            if (show) {
                radioButton.setFullOpacity()
                title.setFullOpacity()
            } else {
                radioButton.setHalfOpacity()
                title.setHalfOpacity()
            }
        }

        private fun showEnvFeeIfNeeded(context: Context?, choice: ProductChoiceModel) {
            if (choice.hasEnvFee()) {
                envFeeTV.setTextColor(neutralScheme.basicTextRecessive.intColor)
                envFeeIV.setColorFilter(neutralScheme.basicTextRecessive.intColor)
                envFeeView.visibility = View.VISIBLE
                envFeeTV.text = choice.getEnvFeeDescription(context)
            } else {
                envFeeView.visibility = View.GONE
            }
        }

        fun update(
            context: Context?,
            selection: ProductSelectionModel,
            choice: ProductChoiceModel,
            product: ProductModel,
            offer: ProductModel?,
            productDefaultPrice: Int,
            delegate: MakeYourOwnViewDelegate?
        ) {
            // Debounced click: the view stays disabled for 600 ms after a tap
            upperView.setOnClickListener {
                // A second tap within the 600 ms window is ignored here.
                if (!upperView.isEnabled) return@setOnClickListener
                val enabled = upperView.isEnabled
                upperView.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ upperView.isEnabled = enabled }, 600L)
                delegate?.didTapSingleChoice(selection, choice)
            }

            if (!choice.isAvailableV2) showChoice(false)
            else showChoice(true)

            price.setTextColor(neutralScheme.basicText.intColor)
            // With no offer, both discount arguments are null.
            setPrice(
                price,
                choice,
                selection.isReplacingPrice,
                offer?.storeOfferDetails?.extraIngredientsHavePercentageDiscount,
                offer?.storeOfferDetails?.percentageDiscount,
                productDefaultPrice
            )

            radioButton.updateColorWithRAD()
            radioButton.setOnCheckedChangeListener { _, _ ->
                radioButton.updateColorWithRAD()
            }
            // The state comes from the model, not from the tap.
            radioButton.isChecked = choice.isSelected
            showChoice(setupChoices(selection, product, choice))
            title.setTextColor(neutralScheme.basicText.intColor)
            title.text = choice.title
            // The fee row is hidden explicitly when there is no fee, so a recycled row does not
            // keep a previous choice's fee.
            showEnvFeeIfNeeded(context, choice)
        }
    }
}
