/*
 * Draws the trailing "see all stores" tile of a horizontal shop row as a composable lazy-list
 * item. The tile is a square box with an accent border and rounded corners, with a localized label
 * centered inside. A click first tells the optional listener the section id. It then launches a
 * coroutine that logs a click event whose source is computed from the section.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainHorizontalShopViewHolderUpdateClosure1x2x2x2(
    private val listener: MyBoxHeaderAdapterListener?,
    private val section: SimpleSection,
    private val scope: CoroutineScope
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope): Unit = with(itemScope) {
        // Padding comes before size and border in the chain, so the spacing sits outside the
        // bordered square. The item takes 170dp in width (146 + 12 + 12) and 152dp in height (146
        // + 6).
        Box(
            modifier = Modifier
                .padding(start = 12.dp, top = 6.dp, end = 12.dp)
                .size(146.dp)
                .border(
                    2.dp, neutralScheme.basicAccent.color,
                    RoundedCornerShape(4.dp)
                )
                .scaleEffectClickable(
                    onClick = {
                        listener?.onShowAllShopsCTAClicked(section.id)

                        scope.launch {
                            // Logging is launched on the captured scope, so the click handler
                            // returns at once. It comes after the listener call, and the event is
                            // logged even when the listener is null.
                            FirebaseUtilities.logEvent(
                                "generic_click_more", Pair(
                                    "source", FirebaseUtilities.AccentureSource.getSource(section)
                                )
                            )
                        }
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label's 4dp padding keeps wrapped text off the border, and it uses the border's
            // accent color.
            RADDText(
                modifier = Modifier
                    .padding(4.dp),
                text = getStringRes(MR.strings.see_all_stores),
                style = RADDTextStyles.titleS,
                color = neutralScheme.basicAccent,
                textAlign = TextAlign.Center
            )
        }
    }
}
