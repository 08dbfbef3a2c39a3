/*
 * Turns add and minus presses on a cart offer row into quantity changes for the listener. Each
 * press waits 200 ms, then reads the current cart product and reports its quantity plus or minus
 * one. If getSafeCartProduct returns null by then, nothing is reported.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel

class OfferCartReviewSectionCartOfferViewHolderUpdateClosure2 internal constructor(private val cartProductViewModel: CartProductViewModel,
                                 private val listener: CartAdapterListener) : AddRemoveButtonViewDelegate {
    override fun addButtonClicked() {
        // The quantity is read after the delay, not at the moment of the press.
        doAfterDelay(200L) {
            cartProductViewModel.getSafeCartProduct()?.let {
                listener.quantityChanged(cartProductViewModel, it.quantity + 1)
            }

        }
    }

    override fun minusButtonClicked() {
        doAfterDelay(200L) {
            cartProductViewModel.getSafeCartProduct()?.let {
                // No lower bound is applied here: a quantity of 1 is reported as 0.
                listener.quantityChanged(cartProductViewModel, it.quantity - 1)
            }
        }
    }
}
