/*
 * Draws a full-width rounded search field in Compose: a search icon and the localized hint, both
 * in the recessive text colour on a subtle background. It takes no text input; the whole row is
 * one tap target that calls the given function.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The search bar at the top of the main view: a tap opens the search.
 */
open class MainSearchViewHolder(private val binding: ComposeViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun update(listener: (() -> Unit)?) {
        // Read once per bind and captured by the composition as a plain string.
        val hint = getStringRes(MR.strings.search_store_dish_or_ingredient)
        binding.composeView2.setContent {
            // With a null listener the row still draws, but taps do nothing.
            RADDRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .setOnSingleClick { listener?.invoke() },
                background = listOf(RADDColorModel(neutralScheme.basicBackgroundSubtle)),
                cornerRadius = RADDCorners(12.dp),
                padding = RADDPadding(horizontal = 16.dp, vertical = 12.dp),
                gap = 8.dp,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is 20 dp, tinted like the hint, and sits 8 dp from it.
                RADDImage(model = RADDImageModel(R.drawable.search_shop), size = 20.dp, tint = neutralScheme.basicTextRecessive.color)
                RADDText(text = hint, style = RADDTextStyles.bodyMRegular, color = neutralScheme.basicTextRecessive)
            }
        }
    }
}
