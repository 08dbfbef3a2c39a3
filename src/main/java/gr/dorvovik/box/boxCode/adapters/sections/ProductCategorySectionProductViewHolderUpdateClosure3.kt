/*
 * Tests a view for VISIBLE; INVISIBLE and GONE both give false.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.view.View

internal object ProductCategorySectionProductViewHolderUpdateClosure3 : (View) -> Boolean {
    override fun invoke(view: View) = view.visibility == View.VISIBLE
}
