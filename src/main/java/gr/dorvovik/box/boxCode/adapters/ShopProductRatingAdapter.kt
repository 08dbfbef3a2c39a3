/*
 * Shows rating products as checkbox rows and tracks which ones the user ticked. setData replaces
 * the backing list and redraws every row. Each bind copies the name and selection state into a row
 * and wires a click handler that writes the checkbox state back into the model, so
 * getSelectedProducts reads selections straight from products. deselectAllProducts clears those
 * flags in place and refreshes only the rows it changed.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingProductModel
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.ListTipsSelectBinding

class ShopProductRatingAdapter (private val context: Context) : RecyclerView.Adapter<ShopProductRatingAdapter.ShopProductRatingViewHolder>() {

    /**
     * Backing list read by every bind and by the selection methods; the models in it are changed
     * in place when rows are clicked.
     */
    val products = ArrayList<RatingProductModel>()

    private fun setupColors(holder: ShopProductRatingViewHolder) {
        holder.binding.root.setBackgroundColor(neutralScheme.basicBackground.intColor)
        holder.binding.tip.setTextColor(neutralScheme.basicText.intColor)
        holder.binding.checkbox.updateColorWithRAD()
    }

    /**
     * Only rows that were selected are notified: with three products of which one is selected, a
     * single row is rebound.
     */
    fun deselectAllProducts(){
        products.forEachIndexed { index, product ->
            if (product.selected){
                product.selected = false
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    fun getSelectedProducts() : List<ApiRatingProductModel> {
        // Rows with an empty productId are left out even when ticked, so the result can be shorter
        // than the number of checked boxes.
        return products.filter { it.selected && it.productId.isNotEmpty() }
            .map { ApiRatingProductModel(it.productId, it.productName) }
    }

    fun setData (data: List<RatingProductModel>?) {
        products.clear()
        // A null argument leaves the list empty.
        data?.let { products.addAll(data) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShopProductRatingViewHolder, position: Int) {
        products[position].apply {
            holder.binding.tip.text = productName
            holder.binding.checkbox.isChecked = selected

            holder.binding.checkbox.setOnClickListener {
                if (!holder.binding.checkbox.isEnabled) return@setOnClickListener
                // disable briefly so repeated taps are ignored
                holder.binding.checkbox.isEnabled.also { enabled ->
                    holder.binding.checkbox.isEnabled = !enabled
                    Handler(Looper.getMainLooper()).postDelayed({
                        holder.binding.checkbox.isEnabled = enabled
                    }, 600)
                }
                // The checkbox has already toggled when its click listener runs, so isChecked
                // holds the new state.
                selected = holder.binding.checkbox.isChecked

                holder.binding.checkbox.updateColorWithRAD()
            }


            // Every row except the last gets an 8dp bottom margin to space the list.
            if (position < products.size-1) holder.binding.root.setMargins(bottom = PixelUtils.convertDptoPx(8f))

            setupColors(holder)


        }
    }

    inner class ShopProductRatingViewHolder(val binding: ListTipsSelectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopProductRatingViewHolder {
        return ShopProductRatingViewHolder(
            ListTipsSelectBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
