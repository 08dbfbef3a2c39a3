/*
 * Shows a list of cart products in a bottom sheet, using one of two cell types per row. A row
 * whose offerProducts list is non-empty is view type 1 and gets an offer cell; any other row is
 * type 0 and gets a product cell. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder passes that row along with the product, buy limit and
 * listener shared by every row. update swaps in a new list and redraws every row.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.MyoBottomSheetOfferCell
import gr.dorvovik.box.boxCode.adapters.viewHolders.MyoBottomSheetProductCell
import gr.dorvovik.box.boxCode.listeners.MyoBottomSheetCellListener
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * product, productBuyLimit and listener are the same for every row; only the entry of
 * cartProductResults changes by position.
 */
class MyoBottomSheetAdapter(private var context: Context?,
                            private var product: ProductModel,
                            private var cartProductResults: ArrayList<CartProductModel>,
                            private var productBuyLimit: Int,
                            private val listener: MyoBottomSheetCellListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * @getItemCount this function returns the number of items in the adapter
     */
    override fun getItemCount(): Int {
        return cartProductResults.size
    }

    /**
     * @getItemViewType this function returns the view type of a specific row
     */
    override fun getItemViewType(position: Int): Int {
        // A null offerProducts list counts as size 0, so that row falls back to type 0; for
        // example, a row with 2 offer products gives type 1.
        return if ((cartProductResults[position]?.offerProducts?.size ?: 0) > 0) {
            1
        } else {
            0
        }
    }

    /**
     * @onBindViewHolder causes the some data to be bound to each view in a viewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyoBottomSheetProductCell -> {
                // Product cells get neither the context nor the last-row flag that offer cells
                // receive.
                holder.updateWith(cartProductResults[position], product, productBuyLimit, listener)
            }
            is MyoBottomSheetOfferCell -> {
                holder.updateWith(
                    context,
                    cartProductResults[position],
                    product,
                    productBuyLimit,
                    position == cartProductResults.size - 1, listener
                )
            }
        }
    }

    /**
     * @onCreateViewHolder causes the adapter to fetch a cell to display. For that purpose gets its layout and inflates it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The 0 and 1 here must match the values returned by getItemViewType; any other view type
        // throws.
        return when (viewType) {
            0 -> MyoBottomSheetProductCell(
                (LayoutInflater.from(context).inflate(R.layout.myo_bottom_sheet_product_cell,
                    parent,
                    false))
            )
            1 -> MyoBottomSheetOfferCell(
                (LayoutInflater.from(context).inflate(R.layout.myo_bottom_sheet_offer_cell,
                    parent,
                    false))
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    fun update(cartProductResults: ArrayList<CartProductModel>){
        // Stores a new ArrayList holding the given elements, so adding to or removing from the
        // caller's list later does not change the rows shown.
        this.cartProductResults = ArrayList(cartProductResults)
        // Rebinds every row, because no specific item ranges are reported.
        notifyDataSetChanged()
    }

    companion object

}
