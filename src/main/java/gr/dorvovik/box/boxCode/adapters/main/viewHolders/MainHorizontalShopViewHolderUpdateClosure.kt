/*
 * Renders a titled shop section as a Compose closure: the header gets the section's title,
 * info-icon flag and an info click handler, and the body is a horizontal lazy row with one cell
 * per entry in data, plus an optional trailing call-to-action item. A scroll flag derived from the
 * row's list state is the key of a LaunchedEffect, so the effect restarts whenever the flag flips.
 * The remembered hasScrolled state survives recompositions and is shared with that effect.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

@Suppress("FunctionName")
internal class MainHorizontalShopViewHolderUpdateClosure(
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
    private val holder: MainHorizontalShopViewHolder,
    private val data: List<ShopCellViewModel>,
    private val shouldShowCta: Boolean,
    private val type: KmmMyBoxSectionType,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The scope belongs to this composition, so coroutines launched through it by the click
        // and scroll handlers are cancelled when the section leaves the composition.
        val scope = rememberCoroutineScope()
        MainSectionWithTitle(
            title = section.title,
            showInfoIcon = section.showInfoIcon,
            onInfoClicked = MainHorizontalShopViewHolderUpdateClosure1x1(section, scope, listener, holder),
            content = {
                val listState = rememberLazyListState()
                val hasScrolled = remember { mutableStateOf(false) }
                val userHasScrolled = remember {
                    // derivedStateOf notifies readers only when the Boolean changes, not on every
                    // pixel of offset. An offset of 12 gives true, but a row resting exactly on an
                    // item boundary (offset 0) gives false even after scrolling.
                    derivedStateOf {
                        listState.firstVisibleItemScrollOffset > 0
                    }
                }

                LaunchedEffect(
                    userHasScrolled.value,
                    MainHorizontalShopViewHolderUpdateClosure1x2x1(scope, userHasScrolled, hasScrolled, section)
                )

                LazyRow(
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 4.dp)
                ) {
                    // With key set to null the row keys items by position, so item state follows
                    // indexes rather than shops. contentType and each cell come from per-index
                    // closures over the same data list.
                    items(
                        count = data.size,
                        key = null,
                        contentType = MainHorizontalShopViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x2(data),
                        itemContent = { index -> MainHorizontalShopViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x3(
                            data,
                            holder,
                            section,
                            listener,
                            type
                        )(this, index) }
                    )
                    // The CTA item is added after every shop cell, so when present it sits at
                    // index data.size.
                    if (shouldShowCta) {
                        item(content = { MainHorizontalShopViewHolderUpdateClosure1x2x2x2(listener, section, scope)(this) })
                    }
                }
            }
        )
    }
}
