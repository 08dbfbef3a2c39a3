/*
 * Shows popular brands as image tiles, one for each entry of the given list. A tap on a tile is
 * forwarded to the listener with that brand's shop data and the section slug passed to the
 * constructor. Each holder wraps a view binding inflated in onCreateViewHolder.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.BoxPopularBrandsMainBinding

class PopularBrandsAdapter(
    private val popularBrands: ArrayList<PopularBrandItem>,
    private val listener: MyBoxHeaderAdapterListener?,
    private val sectionSlug:String
) : RecyclerView.Adapter<PopularBrandsAdapter.ViewHolder>() {


    inner class ViewHolder(
        val binding: BoxPopularBrandsMainBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = popularBrands.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // getOrNull guards against a position past the end of the list, in which case nothing is
        // bound.
        val item = popularBrands.getOrNull(position) ?: return
        val brandData = item.shopCellViewModel
        ImageUtilities.loadImageWithVisibility(item.image, viewHolder.binding.image)

        // The click lambda captures this position's brand data, so rebinding a recycled view
        // replaces the listener.
        viewHolder.itemView.setOnClickListener {
            listener?.shopClicked(brandData, null, sectionSlug = sectionSlug)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val binding = BoxPopularBrandsMainBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }


}
