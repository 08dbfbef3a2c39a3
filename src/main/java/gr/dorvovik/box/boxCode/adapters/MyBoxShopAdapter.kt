/*
 * Lists shops in one of three layouts chosen for the whole list rather than per row: product
 * search results, detailed shop cards or plain shop cells. updateItems replaces the shops and the
 * sorting filter and recomputes the products flag. Both getItemViewType and onCreateViewHolder
 * read that flag together with showDetailed. onBindViewHolder decides for each shop whether the
 * sorting tag applies, then binds whichever holder type was created. Shop taps go to the listener,
 * and searchCallback is passed to product rows.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxShopAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.DetailedShopViewHolder
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchProductsVH
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsCallback
import gr.dorvovik.box.boxCode.adapters.viewHolders.ShopCellViewHolder
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingInfoEnum
import gr.valdato.kmmsharedmodule.logic.discover.KmmSortingInfoHelper

class MyBoxShopAdapter(
    private var context: Context?,
    private val listener: MyBoxShopAdapterListener?,
    private var shops: List<ShopCellViewModel> = emptyList(),
    private val searchCallback: SearchResultsCallback? = null,
    private val showDetailed: Boolean = false,
    private var filtersSortingInfoEnum: FiltersSortingInfoEnum? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updateItems sets this flag. It is true while any shop carries products, which switches
     * every row to the product layout, including shops with no products. It starts false, so shops
     * passed to the constructor use a shop layout until updateItems runs.
     */
    private var products = false

    override fun getItemCount(): Int {
        return shops.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 2 for products, 1 for detailed and 0 for plain cells. The products flag takes
        // priority over showDetailed.
        return if (products) 2 else if (showDetailed) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shop = shops[position]
        // The result depends on the shop's shouldShowAD and the current filter enum. Detailed
        // cards turn it into the configured sortingTag text, which is null when the result is
        // false or the configuration has no tag.
        val shouldShowSortingInfo = KmmSortingInfoHelper.shouldShowSortingInfoTagForShop(
            shop.shouldShowAD,
            filtersSortingInfoEnum
        )

        // Each of these blocks binds only its own holder type. The click passes no section type and
        // an empty section slug.
        when (holder) {
            is ShopCellViewHolder -> {
                holder.update(shopViewModel = shop, showTag = shouldShowSortingInfo) {
                    listener?.shopClicked(
                        shop = shop,
                        type = null,
                        position = position,
                        sectionSlug = ""
                    )
                }
            }
        }

        when (holder) {
            is DetailedShopViewHolder -> {
                holder.update(
                    shop = shop,
                    sortingTag = if (shouldShowSortingInfo) Singleton.sharedInstance.getConfiguration()?.shops?.sortingTag else null
                ) {
                    listener?.shopClicked(
                        shop = shop,
                        type = null,
                        position = position,
                        sectionSlug = ""
                    )
                }
            }
        }

        when (holder) {
            is SearchProductsVH -> {
                // The search holder expects a SearchResultModel, so one is built from the shop
                // using a copy of its product list.
                val model = SearchResultModel()
                model.products = ArrayList(shop.products)
                model.shopModel = shop
                model.shopId = shop.shopId

                // When context is null nothing is bound, and the holder keeps whatever it showed
                // before.
                context?.let {
                    holder.update(
                        context = it,
                        model = model,
                        mode = 0,
                        callback = searchCallback,
                        position = position,
                        showTag = shouldShowSortingInfo
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // viewType is not read. The layout follows the same flags as getItemViewType, so it
        // matches only while those flags stay unchanged between the two calls. The products layout
        // requires a non-null context here.
        if (products){
            viewHolder = SearchProductsVH.create(context!!, parent)
        } else if (showDetailed) {
            val binding = ComposeViewHolderBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            viewHolder = DetailedShopViewHolder(binding)
        } else {
            val binding = ComposeViewHolderBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            viewHolder = ShopCellViewHolder(binding)
        }
        return viewHolder
    }

    /**
     * Example: given two shops, one holding a single product, products becomes true and both rows
     * use SearchProductsVH.
     */
    fun updateItems(
        newShops: List<ShopCellViewModel>,
        filtersSortingInfoEnum: FiltersSortingInfoEnum?
    ) {
        this.filtersSortingInfoEnum = filtersSortingInfoEnum
        // shops gets its own copy, so changes to the caller's list do not reach the rows until the
        // next updateItems.
        newShops.let {
            shops = it.toMutableList()
        }

        products = newShops.any { it.products.isNotEmpty() }

        // A full refresh is needed because a change in products can change the view type of every
        // row at once.
        notifyDataSetChanged()
    }
}
