/*
 * Supplies a sectioned-RecyclerView section with a header row and a single content row that hosts
 * a horizontally scrolling list of previous orders. The header takes its title from
 * productSectionViewModel.category and sends taps on its all container to
 * listener.showAllPreviousOrders(). The content row configures its nested list once per view
 * holder. It then creates a ShopPreviousOrdersAdapter over the orders or refreshes the existing
 * one through updateItems. One listener object serves both the header and the inner adapter, and
 * visibility is fixed at construction from whether any orders were passed.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ShopPreviousOrdersAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.util.ArrayList

class ShopPreviousOrdersSection(context: Context?, private var orders: ArrayList<OrderModel>, private var productSectionViewModel: ProductSectionViewModel, val listener: ProductCategoryListener, shopOrderHelper: ShopOrderHelper) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_previous_order_section)
        .emptyResourceId(R.layout.box_void_view)
        .headerResourceId(R.layout.item_header_with_all_button)
        .build()) {

    private var adapter: ShopProductsAdapter? = null
    private val context: Context?

    init {
        this.context = context
        setHasFooter(false)
        // Decided only here, from the orders list as passed to the constructor.
        setVisibility()
    }

    private fun setVisibility() {
        setVisible(orders.isNotEmpty())
    }

    override fun getContentItemsTotal(): Int {
        // A single row wraps the full order list in its nested RecyclerView, so position is
        // ignored when binding.
        return 1
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return PreviousOrdersViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val headerHolder = if (holder is HeaderViewHolder) holder else null
        if (headerHolder == null) return

        // The title comes from the section view model's category, not from the orders; colours
        // come from neutralScheme, and the label and arrow icon share the accent colour.
        headerHolder.categoryTitle?.text = productSectionViewModel.category.name
        headerHolder.arrowLabel?.text = getStringRes(MR.strings.all)
        headerHolder.categoryTitle?.setTextColor(neutralScheme.basicText.intColor)
        headerHolder.arrowLabel?.setTextColor(neutralScheme.basicAccent.intColor)
        headerHolder.arrowIcon?.setColorFilter (neutralScheme.basicAccent.intColor)
        headerHolder.separator?.visibility = View.VISIBLE
        headerHolder.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        // Installed on every header bind; a tap calls showAllPreviousOrders on the same listener
        // that the inner adapter receives.
        headerHolder.allContainer?.setOnSingleClickListener(timeout = 600L) {
            listener.showAllPreviousOrders()
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val hold = if (holder is PreviousOrdersViewHolder) holder else null
        if (hold == null) return

        // The snap helper doubles as a configured flag, so the layout manager, start snapping and
        // disabled nested scrolling are applied only on a holder's first bind, and not at all
        // without a context.
        if (hold.gravitySnapHelper == null && context != null){
            val layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also {
                // Asks the layout manager to prefetch one item when this nested list first comes
                // into view.
                it.initialPrefetchItemCount = 1
            }
            hold.recyclerView?.layoutManager = layoutManager
            hold.recyclerView?.setHasFixedSize(true)
            hold.gravitySnapHelper = GravitySnapHelper(Gravity.START)
            hold.gravitySnapHelper?.attachToRecyclerView(hold.recyclerView)
            hold.recyclerView?.isNestedScrollingEnabled = false
        }

        // A new adapter is built only when the inner list has none; afterwards the current orders
        // are pushed into it, and an adapter of another type is left as is by the safe cast.
        if (hold.recyclerView?.adapter == null) {
            val previousOrdersAdapter = ShopPreviousOrdersAdapter(context, orders, listener)
            hold.recyclerView?.adapter = previousOrdersAdapter
        } else {
            (hold.recyclerView?.adapter as? ShopPreviousOrdersAdapter)?.updateItems(orders)
        }
    }

    fun setAdapter(adapter: ShopProductsAdapter?){
        this.adapter = adapter
    }

    class PreviousOrdersViewHolder(v: View) : RecyclerView.ViewHolder(v){
        var gravitySnapHelper: GravitySnapHelper? = null
        /**
         * Null when the lookup fails, so all later uses go through safe calls.
         */
        val recyclerView = try { v.findViewById<RecyclerView>(R.id.recyclerView) } catch (e: Exception) { null }
    }

    /**
     * Each view lookup is wrapped so a missing or failing view yields null, letting
     * onBindHeaderViewHolder skip that view instead of crashing.
     */
    class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view){
        val categoryTitle = try { view.findViewById<TextView>(R.id.categoryTitle) } catch (e: Exception) { null }
        val allContainer = try { view.findViewById<View>(R.id.allContainer) } catch (e: Exception) { null }
        val separator = try { view.findViewById<View>(R.id.separator) } catch (e: Exception) { null }
        val arrowLabel = try { view.findViewById<TextView>(R.id.arrowLabel) } catch (e: Exception) { null }
        val arrowIcon = try { view.findViewById<ImageView>(R.id.arrow) } catch (e: Exception) { null }
    }
}
