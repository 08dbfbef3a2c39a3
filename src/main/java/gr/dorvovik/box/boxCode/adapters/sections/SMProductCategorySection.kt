/*
 * Passes every constructor argument unchanged to ProductCategorySection and adds no behaviour of
 * its own, so it builds the same category section under a separate class name.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.content.Context
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

class SMProductCategorySection(
    context: Context?,
    shopOrderHelper: ShopOrderHelper,
    sectionName: String,
    productSectionViewModel: ProductSectionViewModel,
    listener: ProductCategoryListener
) : ProductCategorySection(
    context, shopOrderHelper, sectionName, productSectionViewModel,
    listener
)
