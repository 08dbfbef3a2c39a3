/*
 * Binds a home-screen contests section. It sets the header text and colour from the section, and
 * builds a horizontal snapping list the first time only. On every update it installs a fresh
 * MainViewContestsAdapter for the given contests. The first scroll-state change is reported to
 * Firebase as "generic_scroll_banner" with source "Contests". The layout manager and snap helper
 * persist across rebinds because gravitySnapHelper doubles as the already-initialised marker,
 * while hasScrolled keeps the analytics event to one per holder instance.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.listeners.MainViewContestsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestViewModel
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestsSectionListener
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.BoxMiniBannersSectionBinding
import gr.valdato.kmmsharedmodule.db.models.SectionModel

class MainContestViewHolder(
    private val binding: BoxMiniBannersSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first update; once set, later binds skip creating the layout manager and snap
     * helper.
     */
    private var gravitySnapHelper: GravitySnapHelper? = null
    /**
     * Never reset in this class, so the scroll event is logged at most once per holder, even after
     * it is rebound to other contests.
     */
    private var hasScrolled = false
    fun update(
        section: SectionModel,
        contests: ArrayList<ContestViewModel>,
        listener: ContestsSectionListener?
    ) {
        val context = binding.root.context
        binding.headerLabel.setTextColor(neutralScheme.basicText.intColor)
        binding.headerLabel.text = section.title

        if (gravitySnapHelper == null) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.setHasFixedSize(true)
            gravitySnapHelper = GravitySnapHelper(Gravity.START)
            gravitySnapHelper?.attachToRecyclerView(binding.recyclerView)
        }

        // A new adapter is built on every bind, so the list always reflects the contests and
        // listener passed to this call.
        val adapter = MainViewContestsAdapter(context, contests, listener)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!hasScrolled) {
                    hasScrolled = true
                    FirebaseUtilities.logEvent(
                        eventName = "generic_scroll_banner",
                        Pair<String, Any>(
                            "source",
                            "Contests"
                        )
                    )
                }
            }
        })
    }
}
