/*
 * Shows product categories as RecyclerView rows, each with a name, an arrow, a separator and an
 * optional image. onCreateViewHolder inflates a row binding. onBindViewHolder fills it from the
 * category at that position and sends row taps to the listener. updateItems replaces the whole
 * list and redraws.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.databinding.BoxShopCategorieItemBinding

class ShopMenuCategoriesAdapter(
    private val context: Context,
    private var categories: ArrayList<ProductCategoryViewModel>?,
    private val listener: ShopMenuCategoriesListener?
) : RecyclerView.Adapter<ShopMenuCategoriesAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are shown.
        return categories?.size ?: 0
    }

    fun updateItems(categories: ArrayList<ProductCategoryViewModel>) {
        // The items are copied into a fresh list, so later edits to the caller's list don't change
        // the rows until updateItems runs again.
        this.categories = ArrayList()
        this.categories?.addAll(categories)

        // Every row is rebound, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    interface ShopMenuCategoriesListener {
        fun onShopCategoryClicked(category: ProductCategoryViewModel?)
        fun showAllOffers()
    }

    class ViewHolder(val binding: BoxShopCategorieItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list or a null entry leaves the holder unbound.
        categories?.get(position)?.let { category ->
            holder.binding.title.text = category.name
            holder.binding.title.setTextColor(neutralScheme.basicText.intColor)
            holder.binding.arrow.setColorFilter(neutralScheme.basicText.intColor)
            holder.binding.separator.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
            holder.binding.root.setOnClickListener {
                listener?.onShopCategoryClicked(category)
            }

            // With an image, the separator sits 16dp down and the image container is shown.
            // Without one, it sits 8dp down and the container is hidden. Both branches set margin
            // and visibility because holders are reused and would otherwise keep the previous
            // row's layout.
            category.image?.let {image ->
                holder.binding.separator.setMargins(
                    top = PixelUtils.convertDptoPx(16f)
                )
                holder.binding.imageContainer.visibility = View.VISIBLE
                ImageUtilities.loadImage(image, holder.binding.image)
            } ?: kotlin.run {
                holder.binding.separator.setMargins(
                    top = PixelUtils.convertDptoPx(8f)
                )
                holder.binding.imageContainer.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches each row itself.
        val viewDataBinding = BoxShopCategorieItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(viewDataBinding)
    }

}
