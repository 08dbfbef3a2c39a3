/*
 * Draws a sideways-scrolling row of compact shop tiles for one section, with an optional "see all
 * stores" tile at the end. The constructor captures the section, the tiles' data and the
 * callbacks, and invoke emits the row from a composable context. The row's scroll position feeds a
 * derived flag that keys a launched effect, which also receives an elevation state. Each tile
 * click goes to its own click closure; the end tile tells the listener and then logs an analytics
 * event on the captured scope.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.components.shop.ShopCompactTileView
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.stringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope is used both by the effect closure and by the end tile's logging, and type is only
 * forwarded to the tile click closures.
 */
internal class MainHorizontalShopViewHolderUpdateClosure2x2(
    private val scope: CoroutineScope,
    private val section: SimpleSection,
    private val data: List<ShopCellViewModel>,
    private val showCTA: Boolean,
    private val holder: MainHorizontalShopViewHolder,
    private val listener: MyBoxHeaderAdapterListener?,
    private val type: KmmMyBoxSectionType
) {
    @Composable
    operator fun invoke() {
        val state = rememberLazyListState()
        // This starts false and is remembered across recompositions; this method only hands it to
        // the effect block.
        val hasElevation = remember { mutableStateOf(false) }
        val canScroll = remember {
            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // scrolled pixel. The offset is measured inside the first visible item, so a 10px
            // scroll gives true, but stopping exactly on an item edge gives 0 and so false.
            derivedStateOf { state.firstVisibleItemScrollOffset > 0 }
        }
        // Restarts whenever the row switches between scrolled and unscrolled
        LaunchedEffect(canScroll.value, MainHorizontalShopViewHolderUpdateClosure2x2x1(scope, canScroll, hasElevation, section))

        LazyRow(
            state = state,
            contentPadding = PaddingValues(horizontal = 12.dp),
        ) {
            // The index goes to the click closure along with the item, so the click handler knows
            // the tile's position.
            items(data.size) { index ->
                val item = data[index]
                ShopCompactTileView(
                    horizontalSpace = 4.dp,
                    shop = item,
                    onClick = MainHorizontalShopViewHolderUpdateClosure2x2x2x1x1(holder, item, index, section, listener, type)
                )
            }
            // The end tile is added after every shop tile, so it is always last; with empty data
            // it is the only entry.
            if (showCTA) {
                item {
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(112.dp)
                            .border(2.dp, neutralScheme.basicAccent.color, RoundedCornerShape(4.dp))
                            .scaleEffectClickable {
                                // A null listener skips this notification, but the event below is
                                // still logged.
                                listener?.onShowAllShopsCTAClicked(section.id)
                                scope.launch {
                                    FirebaseUtilities.logEvent("generic_click_more",
                                        "source" to FirebaseUtilities.AccentureSource.getSource(
                                            section
                                        )
                                    )
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label is centered with 4dp of inner padding inside the 112dp
                        // bordered square.
                        RADDText(
                            modifier = Modifier.padding(4.dp),
                            text = MR.strings.see_all_stores.stringRes,
                            style = RADDTextStyles.titleS,
                            color = neutralScheme.basicAccent,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }

}
