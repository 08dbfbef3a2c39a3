/*
 * Binds one product line in the same bottom sheet list. `updateWith` shows the chosen-options
 * description, a quantity stepper and the price for a cart product. Stepper callbacks pass the
 * bound cart product to the listener. Plus taps are dropped once the quantity reaches
 * `productLimit`.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePrice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDisplayChoicesString
import gr.dorvovik.box.boxCode.listeners.MyoBottomSheetCellListener
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

open class MyoBottomSheetProductCell(itemView: View) : RecyclerView.ViewHolder(itemView), AddRemoveButtonViewDelegate {

    private var priceLabel: TextView
    private var addRemoveButtonView: AddRemoveButtonView
    private var descriptionLabel: TextView

    private var cartProduct: CartProductModel? = null
    /**
     * Default used only before the first `updateWith` replaces it.
     */
    private var productLimit: Int = 99
    private var listener: MyoBottomSheetCellListener? = null

    init {
        this.priceLabel = itemView.findViewById(R.id.priceLabel)
        this.addRemoveButtonView = itemView.findViewById(R.id.addRemoveButtonView)
        this.descriptionLabel = itemView.findViewById(R.id.descriptionLabel)
    }

    open fun updateWith(cartProduct: CartProductModel?, product: ProductModel, productLimit: Int, listener: MyoBottomSheetCellListener?) {
        this.cartProduct = cartProduct
        this.productLimit = productLimit

        this.descriptionLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
        // Text built from the product's display choices for this cart product.
        this.descriptionLabel.text = product.getDisplayChoicesString(cartProduct)
        this.addRemoveButtonView.shouldShowMinusButton = true
        // The stepper starts at 1 when no cart product is given.
        this.addRemoveButtonView.setupView(this, cartProduct?.quantity ?: 1)
        this.listener = listener
        this.priceLabel.setTextColor(neutralScheme.basicText.intColor)
        // The price excludes the environmental fee; a null cart product shows 0.
        this.priceLabel.text = AmountUtils.toPrice(cartProduct?.calculatePrice(product = product, withEnvFee = false) ?: 0, 2, 2, true, true)
    }

    override fun addButtonClicked() {
        cartProduct?.let {
            // The strict `<` drops the tap at the limit: with a limit of 3, quantity 2 is
            // forwarded and quantity 3 is ignored.
            if(it.quantity < productLimit) {
                listener?.plusButtonTapped(it)
            }
        }
    }

    override fun minusButtonClicked() {
        cartProduct?.let {
            // No lower bound is checked here before forwarding.
            listener?.minusButtonTapped(it)
        }
    }

    companion object
}
