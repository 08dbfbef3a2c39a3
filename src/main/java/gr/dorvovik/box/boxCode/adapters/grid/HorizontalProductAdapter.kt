/*
 * Feeds a horizontal recycler view with offer products, reusing ProductCategorySection's product
 * cell holder. Each bind reads the product's cart quantity from the order helper, so a cell shows
 * the cart as it was at its last bind. updateData swaps the whole list and redraws all cells.
 */
package gr.dorvovik.box.boxCode.adapters.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.sections.ProductCategorySection
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.ext.isValid

/**
 * The products of an offer section in one horizontal row, each in the product cell of the menu
 * with the quantity already in the cart; a tap on an available product goes to the listener.
 */
class HorizontalProductAdapter(
    private val context: Context?,
    private var products: ArrayList<ProductModel>,
    private val shopOrderHelper: ShopOrderHelper,
    private val listener: ProductCategoryListener?
) : RecyclerView.Adapter<ProductCategorySection.ProductViewHolder>() {

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCategorySection.ProductViewHolder =
        ProductCategorySection.ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.box_product_cell, parent, false)
        )

    override fun onBindViewHolder(holder: ProductCategorySection.ProductViewHolder, position: Int) {
        val productModel = products[position]
        // Deleted Realm objects are not read.
        if (!productModel.isValid()) return
        holder.itemView.setOnSingleClickListener(600L) {
            // Checked again at tap time because the object may have been deleted after binding.
            // Taps on unavailable products do nothing.
            if (productModel.isValid() && productModel.isAvailable) {
                listener?.productClicked(productModel)
            }
        }
        // The null argument and the listener are passed to the shared cell's update as they are.
        holder.update(context, productModel, null, shopOrderHelper.getQuantity(productModel.id), listener)
    }

    fun updateData(newProducts: ArrayList<ProductModel>) {
        products = newProducts
        notifyDataSetChanged()
    }
}
