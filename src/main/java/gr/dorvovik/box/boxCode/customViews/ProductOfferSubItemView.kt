/*
 * Builds one row per offer sub-item inside a LinearLayout, each row showing its description lines,
 * price and quantity. The companion clears the container, then for each model creates a row, adds
 * it and calls setUp with the row's position. setUp fills the row's nested subtitle list through
 * ProductSubtitleView, writes the texts and applies scheme colors.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.adapters.OrderProductsAndPricesAdapter.RestaurantSubListItemModel
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.databinding.ListSubitemOfferProductInOrderBinding

class ProductOfferSubItemView : FrameLayout {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding =
            ListSubitemOfferProductInOrderBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    private var binding: ListSubitemOfferProductInOrderBinding? = null

    private fun setupColors() {
        binding?.run {
            this.price.setTextColor(neutralScheme.basicText.intColor)
            this.sumTextView.setTextColor(neutralScheme.basicText.intColor)
            this.sumTextView.setBackgroundColor(neutralScheme.shadesNeutralShades300.intColor)
        }
    }

    fun setUp(model: RestaurantSubListItemModel, index: Int) {
        val linearLayout = binding?.subtitleLinearLayout
        // Only rows after the first get a 16dp top margin. Index 0 sits at the top of the
        // container, and index 2 is spaced 16dp below index 1.
        if (index > 0) {
            binding?.productOfferCategoryLayout?.setMargins(top = PixelUtils.convertDptoPx(16f))

        }
        ProductSubtitleView.setupProductSubtitleView(model.productDescriptionSpannableList, linearLayout)
        binding?.run {
            this.price.text = model.priceText.toString()
            this.sumTextView.text = model.quantity.toString()
        }

        // Colors are applied on every setUp call rather than in the constructor.
        setupColors()
    }

    companion object {
        fun setupProductOfferSubItemView(
            productSubItemModelList: ArrayList<RestaurantSubListItemModel>,
            llContainer: LinearLayout?
        ) {
            // A null container is ignored. An empty list leaves the container cleared with no
            // rows.
            if (llContainer == null) return
            llContainer.removeAllViews()
            for (index in productSubItemModelList.indices) {
                val productSubItemModel = productSubItemModelList[index]
                val view = ProductOfferSubItemView(llContainer.context)
                view.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                llContainer.addView(view)
                // setUp runs after addView, and the loop index passed here decides whether the row
                // gets the top margin.
                view.setUp(productSubItemModel, index)
            }
        }
    }
}
