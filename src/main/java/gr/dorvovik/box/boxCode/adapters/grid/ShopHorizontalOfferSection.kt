/*
 * Shows one product section in a sectioned RecyclerView as a header with an "all" link above a
 * single row that holds a horizontal product carousel. The header binds the category name and
 * theme colours, and it sends taps on the "all" container to offersListener.showAllOffers with a
 * 600 ms guard against repeat taps. The row sets up a horizontal layout manager and a
 * start-gravity snap helper once per view holder. It then either creates a
 * HorizontalProductAdapter or gives the current product list to the adapter the row already has.
 * Whether the section is visible is decided at construction from whether its product list is
 * empty.
 */
package gr.dorvovik.box.boxCode.adapters.grid

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ShopHorizontalOfferSection(
    private val context: Context?,
    private var offerSection: ProductSectionViewModel,
    private val listener: ProductCategoryListener?,
    private val offersListener: ShopMenuCategoriesAdapter.ShopMenuCategoriesListener?,
    private val shopOrderHelper: ShopOrderHelper
) :
    Section(SectionParameters.builder().itemResourceId(R.layout.box_previous_order_section)
        .headerResourceId(R.layout.item_header_with_all_button).emptyResourceId(R.layout.box_void_view)
        .build()) {

    /**
     * Always one content item, because the whole product list is drawn inside that single row's
     * nested RecyclerView, however many products there are.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view!!)
    }


    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return OffersViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        holder as? HeaderViewHolder ?: return
        holder.categoryTitle?.text = offerSection.category.name
        holder.categoryTitle?.setTextColor(neutralScheme.basicText.intColor)

        holder.arrowLabel?.text = getStringRes(MR.strings.all)
        holder.arrowLabel?.setTextColor(neutralScheme.basicAccent.intColor)
        holder.arrowIcon?.setColorFilter(neutralScheme.basicAccent.intColor)
        holder.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        holder.separator?.visibility = View.VISIBLE

        // A tap disables the container and posts a re-enable 600 ms later on the main looper, so
        // further taps inside that window return early and showAllOffers runs once per burst.
        holder.allContainer?.setOnClickListener {
            holder.allContainer.apply {
                if(!isEnabled) return@setOnClickListener
                val enabled = isEnabled
                isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ isEnabled = enabled }, 600)
                offersListener?.showAllOffers()
            }
        }

    }

    /**
     * Sets the [RecyclerView] of the item.
     * @param holder    Item itemView holder.
     * @param position  Items position in RecyclerView.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as? OffersViewHolder ?: return
        val recyclerView = holder.recyclerView

        // The nested list's layout params are set to wrap-content height, and that same params
        // object is then assigned to the row's itemView.
        recyclerView?.apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.itemView.layoutParams = params
            visibility = View.VISIBLE
            setMargins(top = PixelUtils.convertDptoPx(4f))
        }
        holder.root?.apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.itemView.layoutParams = params
            visibility = View.VISIBLE
        }

        // A null gravitySnapHelper marks a holder that has not been set up yet, so a recycled
        // holder keeps its layout manager and snap helper. If context is null, setup is skipped
        // and is tried again on the next bind.
        if (holder.gravitySnapHelper == null) {
            context?.also {
                recyclerView?.layoutManager =
                    SafeLinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false).apply {
                        // For a horizontal list nested in a vertical one, this asks RecyclerView
                        // to prefetch one inner item when the row is about to scroll into view.
                        initialPrefetchItemCount = 1
                    }
                recyclerView?.setHasFixedSize(true)
                holder.gravitySnapHelper = GravitySnapHelper(Gravity.START)
                holder.gravitySnapHelper?.attachToRecyclerView(holder.recyclerView)
                recyclerView?.isNestedScrollingEnabled = false
            }
        }

        // When a holder is rebound, its existing adapter is reused and is handed
        // offerSection.products rather than being replaced.
        if (recyclerView?.adapter == null) {
            recyclerView?.adapter =
                HorizontalProductAdapter(context, offerSection.products, shopOrderHelper, listener)
        } else {
            (recyclerView.adapter as? HorizontalProductAdapter)?.updateData(offerSection.products)
        }
    }

    /**
     * Runs only from init, so the section's visibility reflects the product list as it was at
     * construction; an empty list hides the section.
     */
    private fun setVisibility() {
        isVisible = offerSection.products.isNotEmpty()
    }

    class HeaderViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * A lookup that throws, for example a view whose type differs from the declared one,
         * leaves the field null. The bind code reads every field through safe calls.
         */
        val categoryTitle: TextView? = try { itemView.findViewById(R.id.categoryTitle) } catch (e: Exception){ null }
        val allContainer: View? = try { itemView.findViewById(R.id.allContainer) } catch (e: Exception){ null }
        val separator: View? = try { itemView.findViewById(R.id.separator) } catch (e: Exception){ null }
        val arrowLabel: TextView? = try { itemView.findViewById(R.id.arrowLabel) } catch (e: Exception){ null }
        val arrowIcon: ImageView? = try { itemView.findViewById(R.id.arrow) } catch (e: Exception){ null }
    }

    class OffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView? = try { itemView.findViewById(R.id.recyclerView) } catch (e: Exception){ null }
        val root: LinearLayout? = try { itemView.findViewById(R.id.root) } catch (e: Exception){ null }
        /**
         * Assigned during the first successful bind in onBindItemViewHolder, and it then marks
         * this holder as configured.
         */
        var gravitySnapHelper: GravitySnapHelper? = null
    }

    companion object {}

    init {
        // The section has only a header and its single item row, with no footer.
        setHasFooter(false)
        setVisibility()
    }
}
