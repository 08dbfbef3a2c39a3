/*
 * Debounces clicks on a product-category footer, disabling the view for timeout milliseconds
 * through a FooterClickEnableRunnable.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View

class ProductCategorySectionOnBindFooterViewHolderInlinedSetOnSingleClickListenerDefaultClosure(
    private val view: View,
    private val timeout: Long,
    private val section: ProductCategorySection,
    private val title: String
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (view.isEnabled) {
            val enabled = view.isEnabled
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(
                FooterClickEnableRunnable(view, enabled),
                timeout
            )
            // Passes the section's unavailable products, with the title given at construction, to
            // unavailableProductsClicked.
            section.apply {
                listener.unavailableProductsClicked(productSectionViewModel.unavailableProducts, title)
            }
        }
    }
}
