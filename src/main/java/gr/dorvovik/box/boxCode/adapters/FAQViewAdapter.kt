/*
 * Shows FAQ questions as Compose columns, and the answer appears only while the question's isOpen
 * flag is set. The open state lives on the question models themselves, not in the adapter, so it
 * survives rebinding and scrolling, and anything else holding those objects sees it too. A tap
 * flips the flag, rebinds that one row and, when opening, scrolls the given RecyclerView to it.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQSimpleItemModel

/**
 * The questions of one FAQ topic. A tap on a question opens its answer (and closes it again); the
 * list scrolls so that an opened answer is in view.
 */
class FAQViewAdapter(
    private val context: Context?,
    private val questions: List<KmmFAQSimpleItemModel>,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<FAQViewAdapter.FAQViewHolder>() {

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQViewHolder =
        FAQViewHolder(ComposeViewHolderBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: FAQViewHolder, position: Int) {
        holder.update(questions[position])
    }

    /**
     * The position is found by equality; if two questions are equal, the first one's row is
     * rebound and scrolled to, even when the second was tapped.
     */
    private fun toggle(item: KmmFAQSimpleItemModel) {
        val position = questions.indexOf(item)
        item.isOpen = !item.isOpen
        // Only this row is rebound; other open answers stay open, so several can be expanded at
        // once.
        notifyItemChanged(position)
        if (item.isOpen) {
            // Closing does not scroll, so the list stays where the user was reading.
            recyclerView.smoothScrollToPosition(position)
        }
    }

    inner class FAQViewHolder(private val binding: ComposeViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun update(item: KmmFAQSimpleItemModel) {
            binding.composeView2.setContent {
                RADDColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .setOnSingleClick { toggle(item) },
                    padding = RADDPadding(horizontal = 16.dp, vertical = 16.dp),
                    gap = 8.dp,
                ) {
                    RADDText(text = item.question, style = RADDTextStyles.bodyMBold, color = neutralScheme.basicText)
                    if (item.isOpen) {
                        RADDText(text = item.answer, style = RADDTextStyles.bodySRegular, color = neutralScheme.basicTextRecessive)
                    }
                }
            }
        }
    }
}
