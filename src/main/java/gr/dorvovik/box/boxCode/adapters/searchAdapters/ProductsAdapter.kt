/*
 * Shows search results as product cells, using the view holder from ProductCategorySection. Bind
 * fills a cell and attaches a click listener that ignores repeat taps, then reports the selected
 * product with the adapter's shop id and mode through the optional callback. updateData swaps in a
 * new result set.
 */
package gr.dorvovik.box.boxCode.adapters.searchAdapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.sections.ProductCategorySection
import gr.dorvovik.box.databinding.BoxProductCellBinding
import gr.valdato.kmmsharedmodule.db.models.ProductModel

class ProductsAdapter (private val context: Context,private val products:ArrayList<ProductModel>,val shopId:String,val mode:Int?,private val hideZeroPrices:Boolean, val callback:SearchResultsCallback?)   : RecyclerView.Adapter<ProductCategorySection.ProductViewHolder>() {
    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Replaces the contents of the list given to the constructor rather than storing a new list.
     * Any other holder of that list sees the change too.
     */
    fun updateData(products: ArrayList<ProductModel>) {
        this.products.clear()
        this.products.addAll(products)
        // Redraws every row, since no item-level change is worked out.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductCategorySection.ProductViewHolder, position: Int){
        val productModel = products[position]
        holder.update(context,productModel,null,0,null,callback,shopId,hideZeroPrices,false,mode)
        val view = holder.view
        // A fresh listener is set on every bind. It captures this position's productModel, so a
        // recycled view reports the product it now shows.
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Ignore repeated taps: disable the view for 600 ms after a click
                if(!view.isEnabled){
                    return
                }else{
                    // Always true at this point, because a disabled view returned above. The tap's
                    // flag is restored to true after the delay.
                    val isEnabled = view.isEnabled
                    view.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        view.isEnabled = isEnabled
                    },600)
                }
                // With a null callback, a tap only runs the debounce.
                callback?.productSelected(shopId,productModel.id,productModel.name,mode)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ProductCategorySection.ProductViewHolder{
        return ProductCategorySection.ProductViewHolder(BoxProductCellBinding.inflate(LayoutInflater.from( context), parent, false).root)
    }
}
