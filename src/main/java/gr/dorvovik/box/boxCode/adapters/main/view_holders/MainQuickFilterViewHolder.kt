/*
 * Shows a titled horizontal row of quick filters for one section. It mirrors the popular-brands
 * row but uses a DiscoverFiltersAdapter. Each update sets a horizontal layout manager, attaches a
 * new start-gravity snap helper, colours and titles the header, and replaces the adapter. The
 * first scroll state change logs "generic_scroll_banner" once, with the fixed source "VP
 * Overview", called inline on the scroll callback.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.adapters.DiscoverFiltersAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.BoxDiscoverFiltersSectionBinding
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel

open class MainQuickFilterViewHolder(private val binding: BoxDiscoverFiltersSectionBinding) : RecyclerView.ViewHolder(binding.root) {

    private var gravitySnapHelper: GravitySnapHelper? = null
    /**
     * Shared by all scroll listeners added by update and never reset, so the event is logged at
     * most once per holder instance.
     */
    private var hasScrolled = false

    fun update(
        section: SectionModel,
        quickFilters: ArrayList<QuickFilterModel>,
        listener: DiscoverFilterAdapterInterface?
    ) {
        val context = binding.root.context
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                initialPrefetchItemCount = 2
            }
        }
        binding.recyclerView.setHasFixedSize(true)

        // A new helper is created and attached on every update, replacing the stored one.
        gravitySnapHelper = GravitySnapHelper(Gravity.START).also {
            it.attachToRecyclerView(binding.recyclerView)
        }

        binding.headerLabel.setTextColor(
            getNeutralScheme().basicText.intColor
        )
        binding.headerLabel.text = section.title
        // The listener must be non-null here: the !! throws NullPointerException before the
        // adapter is set, even though the parameter type allows null.
        binding.recyclerView.adapter = DiscoverFiltersAdapter(context, quickFilters, section.slug, listener!!)

        // Each update adds another listener. They all share hasScrolled, so only the first state
        // change logs the event.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!hasScrolled) {
                    hasScrolled = true
                    FirebaseUtilities.logEvent(
                        "generic_scroll_banner",
                        "source" to "VP Overview",
                    )
                }
            }
        })
    }
}
