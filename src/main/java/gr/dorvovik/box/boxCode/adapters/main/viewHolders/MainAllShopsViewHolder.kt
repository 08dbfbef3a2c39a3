/*
 * Draws a full-width accent button in Compose with the localized "see all stores" label and sends
 * its tap to the header listener's discovery shortcut.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The "see all stores" button at the end of the main view; a tap opens the shops' discovery.
 */
open class MainAllShopsViewHolder(
    private val binding: ComposeViewHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is captured at each bind, so the one from the latest bind gets the tap. A null
     * listener leaves the button drawn but inert.
     */
    fun update(listener: MyBoxHeaderAdapterListener?) {
        // Read once per bind, outside the composition, and captured as a plain string.
        val title = getStringRes(MR.strings.see_all_stores)
        binding.composeView2.setContent {
            // Rounded 12 dp corners and 14 dp of vertical padding, with the label centred on the
            // accent background.
            RADDBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .setOnSingleClick { listener?.discoverShortcutClicked() },
                background = listOf(RADDColorModel(neutralScheme.basicAccent)),
                cornerRadius = RADDCorners(12.dp),
                padding = RADDPadding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Uses the on-accent text colour so the label contrasts with the accent fill.
                RADDText(text = title, style = RADDTextStyles.buttonL, color = neutralScheme.basicTextOnAccent)
            }
        }
    }
}
