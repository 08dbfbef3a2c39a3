/*
 * Composable BoxScope content that draws a shadowed box holding a lazy list. The list has one
 * CouponView per coupon in the state. It is followed by a not-found message and icon when
 * notFoundText is set. The same listState goes to both the box and the list, so both are handed
 * one scroll position.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.CouponView
import gr.dorvovik.box.boxCode.components.RADDBoxWithShadow
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsState

/**
 * Both values are fixed at construction, so a newer state needs a new instance. listState comes
 * from the caller rather than being created here.
 */
internal class UnAvailableCouponsFragmentOnUpdateStateClosure1x2(
    private val listState: LazyListState,
    private val state: KmmUnavailableCouponsState
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(pullToRefreshBox: BoxScope) {
        RADDBoxWithShadow(
            state = listState,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The list has 16dp content padding and 16dp item spacing. With two coupons, the
            // column runs 16dp, coupon, 16dp, coupon, 16dp.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coupons are given an empty click handler, so they display without any action.
                items(state.coupons) { coupon ->
                    CouponView(coupon, {})
                }

                // Placeholder shown below the list when there is a not-found message
                if (state.notFoundText != null) {
                    // As a single item after the coupons, the placeholder scrolls with them and
                    // also appears when coupons is empty. Its 48dp top padding adds to the 16dp
                    // spacing, giving 64dp below the last coupon. With an empty list it sits 64dp
                    // from the top, counting the 16dp content padding.
                    item {
                        Column(
                            modifier = Modifier.padding(top = 48.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            RADDText(
                                text = state.notFoundText,
                                style = RADDTextStyles.titleS,
                                color = neutralScheme.basicTextRecessive,
                                textAlign = TextAlign.Center
                            )

                            VerticalSpace(16.dp)

                            // The tint uses the color of the same scheme entry as the message
                            // text, so icon and text match. The image is a fixed 56dp square.
                            RADDImage(
                                model = RADDImageModel(R.drawable.not_found_coupons),
                                width = 56.dp,
                                height = 56.dp,
                                tint = neutralScheme.basicTextRecessive.color
                            )
                        }
                    }
                }
            }
        }
    }
}
