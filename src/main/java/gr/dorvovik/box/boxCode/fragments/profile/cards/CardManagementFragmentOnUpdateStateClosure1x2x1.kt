/*
 * Draws the card screen's body inside a Box. A full-size LazyColumn holds one row per saved card
 * and an empty-state block with title, icon and description, and an info banner is laid over the
 * bottom. The scroll position lives in the LazyListState passed in, so the caller owns it across
 * recompositions. Deleting a card goes straight to the fragment's view model with that card's
 * actualPan.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.CardItem
import gr.dorvovik.box.boxCode.components.InfoMessageView
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace

/** Box content: the saved cards or the empty state, plus an optional info message at the bottom. */
internal class CardManagementFragmentOnUpdateStateClosure1x2x1(
    private val listState: LazyListState,
    private val state: CardManagementState,
    private val fragment: CardManagementFragment
) : @Composable (BoxScope) -> Unit {

    @Composable
    override operator fun invoke(box: BoxScope) {
        // with(box) brings BoxScope into reach so the info message below can call align(), which
        // only exists inside a Box scope.
        with(box) {
            // The 150dp bottom content padding leaves room so the last rows can scroll clear of
            // the bottom-aligned info message.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = 24.dp, bottom = 150.dp)
            ) {
                // Cards and emptyData are checked independently. If both are non-null, the empty
                // block is drawn after the card rows. If both are null, the list stays blank.
                state.cards?.let {
                    items(it) { item ->
                        CardItem(card = item) { fragment.viewModel.onDeleteCard(item.actualPan) }
                    }
                }

                state.emptyData?.let {
                    item {
                        // Chained paddings add up: 114dp plus 16dp gives 130dp above the title and
                        // 16dp below, with 48dp on each side.
                        Column(
                            modifier = Modifier
                                .padding(top = 114.dp)
                                .padding(vertical = 16.dp)
                                .padding(horizontal = 48.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            RADDText(
                                text = it.title,
                                style = RADDTextStyles.bodySBold,
                                color = neutralScheme.basicTextRecessive,
                                textAlign = TextAlign.Center
                            )
                            VerticalSpace(23.dp)
                            RADDImage(
                                model = RADDImageModel(resId = R.drawable.card_management_empty_icon),
                                width = 56.dp,
                                height = 56.dp,
                                tint = neutralScheme.basicTextRecessive.color
                            )
                            VerticalSpace(23.dp)
                            RADDText(
                                text = it.description,
                                style = RADDTextStyles.bodySBold,
                                color = neutralScheme.basicTextRecessive,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            // Drawn after the LazyColumn, so it sits above the list in the Box's drawing order,
            // and it is omitted when bottomInfoText is null.
            state.bottomInfoText?.let {
                InfoMessageView(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp), message = it)
            }
        }
    }
}
