/*
 * Supplies a sectioned-RecyclerView section whose single row hosts a nested vertical list of
 * product categories. Binding that row configures the inner list once per view holder. It then
 * either creates a ShopMenuCategoriesAdapter over the stored categories or passes them to the
 * existing one through updateItems. Visibility is set once at construction from whether the list
 * has entries.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import java.util.ArrayList

class ShopCategoriesSection(context: Context?, private var categories: ArrayList<ProductCategoryViewModel>, private val listener: ShopMenuCategoriesAdapter.ShopMenuCategoriesListener?) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_shop_categories_section)
        .emptyResourceId(R.layout.box_void_view)
        .build()) {

    private val context: Context?
    private var adapter: ShopProductsAdapter? = null

    init {
        this.context = context
        // Runs only at construction, so the initial category list decides whether the section is
        // shown.
        setHasFooter(false)
        setVisibility()
    }

    private fun setVisibility() {
        setVisible(categories.isNotEmpty())
    }

    override fun getContentItemsTotal(): Int {
        // One row holds the whole category list inside its nested RecyclerView, so position is
        // unused when binding.
        return 1
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return ViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = if (holder is ViewHolder) holder else null
        if (viewHolder == null) return

        // A non-null gravitySnapHelper marks a holder that is already configured, so a rebound
        // holder gets no second layout manager or snap helper.
        if (viewHolder.gravitySnapHelper == null && context != null){
            val layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).also {
                it.initialPrefetchItemCount = 1
            }
            viewHolder.recyclerView?.layoutManager = layoutManager
            viewHolder.recyclerView?.setHasFixedSize(true)
            viewHolder.gravitySnapHelper = GravitySnapHelper(Gravity.START)
            viewHolder.gravitySnapHelper?.attachToRecyclerView(viewHolder.recyclerView)
        }

        // Later binds reuse the adapter instance and only push the current categories.
        if (viewHolder.recyclerView?.adapter == null) {
            viewHolder.recyclerView?.adapter = ShopMenuCategoriesAdapter(context!!, categories, listener)
        } else {
            (viewHolder.recyclerView?.adapter as? ShopMenuCategoriesAdapter)?.updateItems(categories)
        }
    }

    fun setAdapter(adapter: ShopProductsAdapter?){
        this.adapter = adapter
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v){
        var gravitySnapHelper: GravitySnapHelper? = null
        /**
         * Null when the id is missing or the lookup throws, hence the safe calls on every use.
         */
        val recyclerView = try { v.findViewById<RecyclerView>(R.id.recyclerView) } catch (e: Exception) { null }
    }
}
