/*
 * Debounces clicks on a product-category item with a SecondProductClickEnableRunnable, then may
 * report the product to the section listener.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.ext.isValid

class ProductCategorySectionOnBindItemViewHolderInlinedSetOnSingleClickListenerDefaultClosure2(
    private val view: View,
    private val timeout: Long,
    private val productModel: ProductModel,
    private val section: ProductCategorySection
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (view.isEnabled) {
            val enabled = view.isEnabled
            view.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(
                SecondProductClickEnableRunnable(view, enabled),
                timeout
            )
            // The cooldown starts even when the product is skipped: a Realm object that is no
            // longer valid, or one not available, never reaches productClicked.
            if (productModel.isValid() && productModel.isAvailable) {
                section.listener.productClicked(productModel)
            }
        }
    }
}
