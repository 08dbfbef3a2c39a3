/*
 * Binds contest cards into a RecyclerView and forwards card taps to an optional section listener.
 * Each row inflates a contest item layout, sets its container width, fills the contest view and
 * then starts its timer from the same item. The width depends on the list size and on
 * forceFullWidth.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestsSectionListener
import gr.dorvovik.box.boxCode.helpers.setScaleEffectClickable
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.databinding.ListItemContestSectionBinding

class MainViewContestsAdapter(
    private var context: Context?,
    private var contests: List<ContestSectionUIModel.Contest>,
    val listener: ContestsSectionListener?,

    private val forceFullWidth: Boolean = false

) : RecyclerView.Adapter<ContestViewHolder>() {
    override fun getItemCount(): Int {
        return contests.size
    }

    /**
     * Every bind sets the width, the content and the click handler again, so a recycled holder
     * carries nothing over from its previous position.
     */
    override fun onBindViewHolder(holder: ContestViewHolder, position: Int) {
        val currentItem = contests[position]

        // Both branches set a width, so a reused holder never keeps a stale size. With 1 contest
        // the card matches the parent. With 3 contests the card gets 288dp converted to pixels.
        // With 3 contests and forceFullWidth set, the card matches the parent.
        if (contests.size >= 2 && !forceFullWidth){
            holder.binding.containerView.updateWidth(AmountUtils.convertDpToPixel(288f))
        }else{
            holder.binding.containerView.updateWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }

        holder.binding.contestView.update(currentItem)
        holder.binding.contestView.initTimer(currentItem)
        holder.binding.let {

            // The lambda captures currentItem, so a tap reports the contest bound at that moment.
            // If listener is null, the tap does nothing.
            it.root.setScaleEffectClickable {
                this@MainViewContestsAdapter.listener?.contestClicked(currentItem)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestViewHolder {
        // The flag is false because RecyclerView attaches rows itself.
        val binding =
            ListItemContestSectionBinding.inflate(LayoutInflater.from(context), parent, false)
        return ContestViewHolder(binding)
    }

    companion object
}
