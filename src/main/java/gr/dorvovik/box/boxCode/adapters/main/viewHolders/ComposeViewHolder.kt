/*
 * Wraps a single ComposeView. Callers pass the content on each bind, and the holder only adds the
 * padding column around it.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding

import gr.dorvovik.box.databinding.ComposeViewHolderBinding

/**
 * A row that shows any Compose content; each update replaces the content, so a recycled holder
 * never shows the previous item. The sides are padded by 16 dp, top and bottom by
 * marginBetweenTopAndBottomPadding.
 */
class ComposeViewHolder(
    private val binding: ComposeViewHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The 0 dp default leaves no vertical padding, only the 16 dp on each side.
     */
    fun update(marginBetweenTopAndBottomPadding: Dp = 0.dp, content: @Composable () -> Unit) {
        binding.composeView2.setContent {
            RADDColumn(padding = RADDPadding(horizontal = 16.dp, vertical = marginBetweenTopAndBottomPadding)) {
                content()
            }
        }
    }
}
