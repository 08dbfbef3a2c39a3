/*
 * Click callback for one promo banner: it forwards that banner to the listener, and does nothing
 * when no listener was given.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PromoBanner

class MainPromosViewHolderUpdateClosure1x1x4x1x1(
    private val listener: MyBoxPromoAdapterListener?,
    private val item: PromoBanner,
) : () -> Unit {
    override fun invoke() {
        listener?.promoClicked(item)
    }
}
