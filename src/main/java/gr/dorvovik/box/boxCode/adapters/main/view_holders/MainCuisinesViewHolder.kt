/*
 * Binds a home-screen cuisines section into a horizontal snapping list whose item views come from
 * a RecycledViewPool shared with other holders. It shows the section title and hands the cuisines,
 * business vertical, listener and section to DiscoverCuisinesAdapter. Unlike the contest holder,
 * each update rebuilds the layout manager and snap helper and clears earlier scroll listeners,
 * which leaves one fresh listener per bind. The first scroll-state change logs
 * "generic_scroll_cuisines" with a source chosen by the business vertical, and hasScrolled keeps
 * that event to once per holder.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.DiscoverCuisinesAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverCuisinesAdapterInterface
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.BoxDiscoverCuisinesSectionBinding
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel

class MainCuisinesViewHolder(
    private val binding: BoxDiscoverCuisinesSectionBinding,
    private val viewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.root) {

    private var gravitySnapHelper: GravitySnapHelper? = null
    private var hasScrolled = false
    fun update(
        section: SectionModel,
        cuisines: ArrayList<MajorCuisineModel>,
        businessVertical: DiscoverHelper.DiscoverFragmentsEnum,
        listener: DiscoverCuisinesAdapterInterface,
    ) {
        val recyclerView = binding.recyclerView
        val context = binding.root.context
        // An initialPrefetchItemCount of 2 lets RecyclerView prefetch two items of this nested
        // horizontal list while the outer list brings the row into view.
        val layoutManager =
            SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 2
            }
        recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        // With the pool passed in, item views recycled by one row can be reused by any other list
        // given the same pool.
        binding.recyclerView.setRecycledViewPool(viewPool)

        gravitySnapHelper = GravitySnapHelper(Gravity.START)
        gravitySnapHelper?.attachToRecyclerView(binding.recyclerView)

        binding.headerLabel.setTextColor(neutralScheme.basicText.intColor)
        binding.headerLabel.text = section.title

        val adapter =
            DiscoverCuisinesAdapter(binding.root.context, cuisines, businessVertical, listener, section)
        binding.recyclerView.adapter = adapter

        // This drops the listener from the previous bind, which captured the old businessVertical.
        // Without it, one scroll would run both listeners.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)
                if (!hasScrolled) {
                    hasScrolled = true
                    // FoodFragment gives source "Food Cuisines". Every other enum value gives
                    // "Groceries Cuisines", not only a groceries one.
                    val pair =
                        if (businessVertical == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment)
                            Pair<String, Any>("source", "Food Cuisines")
                        else
                            Pair<String, Any>("source", "Groceries Cuisines")
                    FirebaseUtilities.logEvent(
                        name = "generic_scroll_cuisines",
                        pair
                    )
                }
            }
        })


    }
}
