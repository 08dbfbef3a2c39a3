/*
 * Binds the contests section: it sets the title and gives the inner horizontal list a new contests
 * adapter on every bind. The layout manager, the start-snapping helper and the scroll listener are
 * attached only on the first bind, keyed on the snap helper being null, so a rebound recycled
 * holder does not stack them. The scroll listener logs a single analytics event per holder.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.listeners.MainViewContestsAdapter
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestsSectionListener
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.BoxMiniBannersSectionBinding

/**
 * A horizontal strip of contest banners under the section title.
 */
class MainContestViewHolder(
    private val binding: BoxMiniBannersSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Also marks the first bind: the layout manager and snap helper are set up once. */
    private var gravitySnapHelper: GravitySnapHelper? = null

    /** The scroll event is logged once for as long as this holder lives. */
    private var hasScrolled = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Fires on the first scroll-state change of any kind, such as the start of a drag.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!hasScrolled) {
                hasScrolled = true
                FirebaseUtilities.logEvent("generic_scroll_banner", Pair<String, Any?>("source", "Contests"))
            }
        }
    }

    fun update(
        section: ContestSectionUIModel,
        listener: ContestsSectionListener?
    ) {
        val context = binding.root.context
        binding.headerLabel.setTextColor(neutralScheme.basicText.intColor)
        binding.headerLabel.text = section.title

        if (gravitySnapHelper == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Tells RecyclerView that adapter changes do not alter the list's own size.
            binding.recyclerView.setHasFixedSize(true)
            gravitySnapHelper = GravitySnapHelper(Gravity.START)
            gravitySnapHelper?.attachToRecyclerView(binding.recyclerView)
            // Added only here, so each holder has exactly one scroll listener.
            binding.recyclerView.addOnScrollListener(scrollListener)
        }

        // A fresh adapter on every bind, so the strip always shows this section's contests.
        binding.recyclerView.adapter = MainViewContestsAdapter(context, section.contests, listener)
    }
}
