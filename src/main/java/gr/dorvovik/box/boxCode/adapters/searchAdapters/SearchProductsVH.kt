/*
 * Shows one shop's search hits as a Compose shop tile above a vertical list of that shop's
 * products or offers. `update` copies the chosen list into `products` and gives the first three to
 * a new `ProductsAdapter`. It also sets up the button below the list. `expandRecycler` reuses the
 * same `products` and adapter to show up to ten rows, then turns the button into an open-shop
 * action. Every button click is ignored for 600 ms after the previous one, and taps are reported
 * through `SearchResultsCallback`.
 */
package gr.dorvovik.box.boxCode.adapters.searchAdapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.components.shop.ShopTileVertical
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.databinding.ListItemSearchShopProductsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class SearchProductsVH(private val binding: ListItemSearchShopProductsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Full product or offer list for the current binding; it is cleared on every `update` because
     * the holder is recycled across rows.
     */
    private var products = ArrayList<ProductModel>()
    private var isExpanded = false
    /**
     * Kept so `expandRecycler` can swap in a longer slice without building a new adapter.
     */
    private var adapter: ProductsAdapter? = null

    /**
     * Mode 0 reads `model.products` and mode 1 reads `model.offers`; any other mode leaves the
     * list empty, so no rows appear and the button is hidden.
     */
    fun update(context: Context, model: SearchResultModel, mode: Int, callback: SearchResultsCallback?, position: Int, showTag: Boolean = false) {
        isExpanded = false
        products.clear()
        when (mode) {
            0 -> {
                // A null list counts as empty.
                products.addAll(ArrayList(model.products ?: listOf()))
            }

            1 -> {
                products.addAll(ArrayList(model.offers ?: listOf()))
            }
        }
        // Only the first three items are bound at first: with 7 products the list shows 3 rows.
        adapter = ProductsAdapter(context, ArrayList(products.take(3)), model.shopId, mode, true, callback)
        binding.recycler.adapter = adapter
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = SafeLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.expandBtn.setTextColor(neutralScheme.basicTextDominant.intColor)
        // The button appears only when more than three items exist; with exactly three it is
        // hidden.
        if (products.size > 3) {
            binding.expandBtn.visibility = View.VISIBLE
            if (mode == 0) {
                binding.expandBtn.text = getStringRes(MR.strings.more_products_btn)
            } else {
                binding.expandBtn.text = getStringRes(MR.strings.more_offers_btn)
            }
            binding.expandBtn.setOnClickListener {
                // The button is disabled for 600 ms after a tap, so taps in that window return
                // here; `incomingState` is true because disabled taps already returned.
                if (!binding.expandBtn.isEnabled) {
                    return@setOnClickListener
                }
                val incomingState = binding.expandBtn.isEnabled
                binding.expandBtn.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        binding.expandBtn.isEnabled = incomingState
                    }
                }, 600)
                expandRecycler(model, callback)
            }
        } else {
            binding.expandBtn.visibility = View.GONE
            // Setting a listener even while the button is hidden replaces the expand listener a
            // recycled holder may still carry.
            binding.expandBtn.setOnClickListener {
                if (!binding.expandBtn.isEnabled) {
                    return@setOnClickListener
                }
                val incomingState = binding.expandBtn.isEnabled
                binding.expandBtn.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        binding.expandBtn.isEnabled = incomingState
                    }
                }, 600)
                callback?.shopSelected(model.shopId, model.shopModel?.shopTitle ?: "", position)
            }
        }
        // The sorting tag from the shared configuration is passed only when `showTag` is true,
        // otherwise null.
        model.shopModel?.let {
            binding.composeShop.setContent {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    VerticalSpace(16.dp)
                    ShopTileVertical(
                        Modifier,
                        it,
                        2.dp,
                        16.dp,
                        Singleton.sharedInstance.getConfiguration()?.shops?.sortingTag?.takeIf { showTag }
                    ) {
                        callback?.shopSelected(model.shopId, model.shopModel?.shopTitle ?: "", position)
                    }
                }

            }
        }
    }

    /**
     * Rebinds the adapter with up to ten items. With 14 products, 10 rows show and the button
     * opens the shop. With 8 products, all 8 show and the button is hidden.
     */
    private fun expandRecycler(model: SearchResultModel, callback: SearchResultsCallback?) {
        adapter?.updateData(ArrayList(products.take(10)))
        binding.expandBtn.setTextColor(neutralScheme.basicTextDominant.intColor)
        if (products.size > 10) {
            binding.expandBtn.visibility = View.VISIBLE
            binding.expandBtn.text = getStringRes(MR.strings.open_shop_btn)
            binding.expandBtn.setOnClickListener {
                if (!binding.expandBtn.isEnabled) {
                    return@setOnClickListener
                }
                val incomingState = binding.expandBtn.isEnabled
                binding.expandBtn.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        binding.expandBtn.isEnabled = incomingState
                    }
                }, 600)
                // Reports position 0 here, unlike the tile and collapsed-button paths, which pass
                // the row position.
                callback?.shopSelected(model.shopId, model.shopModel?.shopTitle ?: "", 0)
            }
        } else {
            binding.expandBtn.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Inflates without attaching to `parent`, since RecyclerView attaches holder views itself.
         */
        fun create(context: Context, parent: ViewGroup) =
            SearchProductsVH(ListItemSearchShopProductsBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
