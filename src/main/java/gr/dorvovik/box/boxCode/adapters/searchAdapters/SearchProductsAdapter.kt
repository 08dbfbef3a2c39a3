/*
 * Lists either products or offers for search results, picked once by mode. Both the count and each
 * row read the view model's lists directly, so the adapter keeps no copy of its own.
 */
package gr.dorvovik.box.boxCode.adapters.searchAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.databinding.ListItemSearchShopProductsBinding

// mode == 0 ->products
// mode == 1 -> offers
class SearchProductsAdapter (private val context: Context,private val viewModel: SearchResultsViewModel,private val mode:Int, private val callback:SearchResultsCallback) : RecyclerView.Adapter<SearchProductsVH>() {
    companion object {}

    override fun getItemCount(): Int {
        // Any mode other than 0, not just 1, is treated as offers.
        return if(mode == 0){
            viewModel.productsData.size
        }else{
            viewModel.offersData.size
        }
    }

    override fun onBindViewHolder(holder: SearchProductsVH, position: Int){
      if(mode == 0){
          // Rows come straight from the view model, so notify the adapter after that data changes,
          // or the count and rows drift apart.
          holder.update(context,viewModel.productsData[position],0,callback,position)
      }else{
          holder.update(context,viewModel.offersData[position],1,callback,position)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): SearchProductsVH{

        return SearchProductsVH(ListItemSearchShopProductsBinding.inflate(LayoutInflater.from( context), parent, false))

    }
}
