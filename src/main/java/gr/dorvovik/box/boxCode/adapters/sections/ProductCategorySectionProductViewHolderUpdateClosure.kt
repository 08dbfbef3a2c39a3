/*
 * Forwards a product row's add and minus buttons to the category listener and to the search
 * callback. Either of these may be null, and a null one is skipped.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsCallback
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.valdato.kmmsharedmodule.db.models.ProductModel

class ProductCategorySectionProductViewHolderUpdateClosure(
        private val listener: ProductCategoryListener?,
        private val productModel: ProductModel,
        private val searchCallback: SearchResultsCallback?,
        private val shopId: String?,
        private val mode: Int?
) : AddRemoveButtonViewDelegate {
    override fun addButtonClicked() {
        listener?.addButtonClicked(productModel)
        // Only add presses reach the search callback, with the shop id, product id, name and mode
        // fixed at construction.
        searchCallback?.productSelected(shopId, productModel.id, productModel.name, mode)
    }

    override fun minusButtonClicked() {
        val handler = Handler(Looper.getMainLooper())
        // Minus is forwarded 200 ms later on the main looper, while add is forwarded at once.
        handler.postDelayed({
            listener?.minusButtonClicked(productModel)
        }, 200)
    }
}
