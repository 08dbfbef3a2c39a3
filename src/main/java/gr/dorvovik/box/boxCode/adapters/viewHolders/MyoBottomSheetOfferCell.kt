/*
 * Binds one offer line of a bottom sheet cart list. `updateWith` stores the cart product, limit
 * and listener, then sets the separator, quantity stepper and price. It also rebuilds one
 * description view per offer product. Stepper taps arrive through `AddRemoveButtonViewDelegate`
 * and pass the stored cart product to the listener; before the first bind they do nothing.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.customViews.CartItemOfferDescriptionView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePrice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDisplayChoicesString
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getOfferProduct
import gr.dorvovik.box.boxCode.listeners.MyoBottomSheetCellListener
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

open class MyoBottomSheetOfferCell(itemView: View) : RecyclerView.ViewHolder(itemView), AddRemoveButtonViewDelegate {

    private var priceLabel: TextView
    private var addRemoveButtonView: AddRemoveButtonView
    /**
     * Nullable and touched only through safe calls.
     */
    private var separator: View?
    private var productsContainer : LinearLayout

    private var cartProduct: CartProductModel? = null
    /**
     * Replaced on every `updateWith`; 99 only holds before the first bind.
     */
    private var productLimit: Int = 99
    private var listener: MyoBottomSheetCellListener? = null

    init {
        this.priceLabel = itemView.findViewById(R.id.priceLabel)
        this.addRemoveButtonView = itemView.findViewById(R.id.addRemoveButtonView)
        this.separator = itemView.findViewById(R.id.separator)
        this.productsContainer = itemView.findViewById(R.id.productsContainer)
    }

    open fun updateWith(context: Context?, cartProduct: CartProductModel?, product: ProductModel, productLimit: Int, isLast: Boolean, listener: MyoBottomSheetCellListener?) {
        this.cartProduct = cartProduct
        this.productLimit = productLimit
        this.listener = listener

        separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)

        // Visibility is set both ways because recycled holders keep whatever the previous bind
        // left.
        if(isLast) {
            separator?.visibility = View.GONE
        } else {
            separator?.visibility = View.VISIBLE
        }

        addRemoveButtonView.shouldShowMinusButton = true
        // The stepper starts at 1 when no cart product is given.
        addRemoveButtonView.setupView(this, cartProduct?.quantity ?: 1)
        priceLabel.setTextColor(neutralScheme.basicText.intColor)
        // The price excludes the environmental fee; a null cart product shows 0.
        priceLabel.text = AmountUtils.toPrice(cartProduct?.calculatePrice(product = product, withEnvFee = false) ?: 0, 2, 2, true, true)

        // Cleared first so a recycled holder does not keep offer views from its previous bind.
        productsContainer.removeAllViews()
        this.cartProduct?.offerProducts?.forEach { offerProduct ->
            val productModel = product.getOfferProduct(offerProduct.productId)
            // Offer products whose id `getOfferProduct` cannot resolve, or any when `context` is
            // null, are skipped without a view.
            if(productModel != null && context != null) {
                val offerView = CartItemOfferDescriptionView(context)
                offerView.update(productModel.getDisplayChoicesString(offerProduct), productModel.name ?: "", false)
                productsContainer.addView(offerView)
            }
        }
    }

    /**
     * Forwards the bound cart product; the stored `productLimit` is not consulted here.
     */
    override fun addButtonClicked() {
        cartProduct?.let {
            listener?.plusButtonTapped(it)
        }
    }

    override fun minusButtonClicked() {
        cartProduct?.let {
            listener?.minusButtonTapped(it)
        }
    }

    companion object
}
