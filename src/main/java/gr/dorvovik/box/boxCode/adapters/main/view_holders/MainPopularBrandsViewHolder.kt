/*
 * Shows a titled horizontal row of popular brands for one section. update sets a horizontal layout
 * manager and a start-gravity snap helper, colours the header with the neutral text colour and
 * sets the section title on it. It then installs a PopularBrandsAdapter built from the brand list,
 * the listener and the section slug. A scroll listener logs one "generic_scroll_banner" event,
 * tagged with the section slug, the first time the scroll state changes.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.adapters.PopularBrandsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.BoxDiscoverFiltersSectionBinding
import gr.valdato.kmmsharedmodule.db.models.SectionModel

class MainPopularBrandsViewHolder(
    private val binding: BoxDiscoverFiltersSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var gravitySnapHelper: GravitySnapHelper? = null
    /**
     * Shared by every scroll listener this holder adds and never reset. The event is therefore
     * logged at most once per holder instance, even after the holder is rebound to a different
     * section.
     */
    private var hasScrolled = false

    fun update(
        section: SectionModel,
        popularBrands: ArrayList<PopularBrandItem>,
        listener: MyBoxHeaderAdapterListener?
    ) {
        val context = binding.root.context
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                initialPrefetchItemCount = 2
            }
        }
        binding.recyclerView.setHasFixedSize(true)

        // Unlike the pending-orders holder, this creates and attaches a new helper on every update
        // and replaces the stored reference.
        gravitySnapHelper = GravitySnapHelper(Gravity.START).also {
            it.attachToRecyclerView(binding.recyclerView)
        }

        binding.headerLabel?.setTextColor(
            getNeutralScheme().basicText.intColor
        )
        binding.headerLabel.text = section.title
        // The adapter is replaced on every update, so a rebind always shows the brand list passed
        // to this call.
        binding.recyclerView.adapter = PopularBrandsAdapter(popularBrands, listener, section.slug)

        // Every update adds one more listener without removing earlier ones. Because they all
        // check the same hasScrolled flag, only the first state change across all of them logs the
        // event.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!hasScrolled) {
                    hasScrolled = true
                    // The logging call goes through runOnIOThread instead of running inline in the
                    // scroll callback, as it does in the other holders.
                    runOnIOThread {
                        FirebaseUtilities.logEvent(
                            "generic_scroll_banner",
                            "source" to section.slug,
                        )
                    }
                }
            }
        })
    }
}
