/*
 * Turns add and minus presses on a cart product into a new quantity for the cart listener. Each
 * press waits 200 ms on the main looper, then checks that the Realm cart product is non-null and
 * still valid, because it may have been deleted or closed meanwhile. The new quantity is the
 * current one plus or minus one, so quantity 3 becomes 4 or 2.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import io.realm.kotlin.ext.isValid

class ProductCartReviewSectionCartProductViewHolderUpdateClosure(private val cartProductViewModel: CartProductViewModel,
                                   private val listener: CartAdapterListener) : AddRemoveButtonViewDelegate {
    override fun addButtonClicked() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val cartProduct = cartProductViewModel.cartProduct
            if (cartProduct != null && cartProduct.isValid()) {
                listener.quantityChanged(cartProductViewModel, (cartProductViewModel.cartProduct?.quantity
                        ?: 1) + 1)
            }
        }, 200)
    }

    override fun minusButtonClicked() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val cartProduct = cartProductViewModel.cartProduct
            if (cartProduct != null && cartProduct.isValid()) {
                listener.quantityChanged(cartProductViewModel, (cartProductViewModel.cartProduct?.quantity
                        ?: 1) - 1)
            }
        }, 200)
    }
}
