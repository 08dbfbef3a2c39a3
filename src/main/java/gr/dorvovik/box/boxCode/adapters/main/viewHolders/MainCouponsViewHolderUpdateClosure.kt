/*
 * Draws a titled section whose body is a horizontally scrolling row of coupon cards, packaged as a
 * composable lambda object that can be passed as content. Each invocation remembers one coroutine
 * scope and shares it, together with the holder, with the info-icon handler and with every
 * coupon's launched effect. Coupons are read from the list by index, and each gets a keyed effect
 * and a CouponView whose click handler carries the coupon, section and holder.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle
import gr.dorvovik.box.boxCode.components.CouponView

internal class MainCouponsViewHolderUpdateClosure(
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
    private val holder: MainCouponsViewHolder,
    private val data: List<CouponUIItem>,
    private val onClickListener: ((CouponUIItem, String) -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // The scope lasts as long as this composition and is cancelled when it leaves, so any
        // coroutines started on it stop with it.
        val scope = rememberCoroutineScope()


        MainSectionWithTitle(
            title = section.title,
            showInfoIcon = section.showInfoIcon,
            onInfoClicked = MainCouponsViewHolderUpdateClosure1x1(
                section = section,
                scope = scope,
                listener = listener,
                holder = holder,
            ),
            content = {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(horizontal = 14.dp),
                ) {
                    // There is one slot per coupon. The content-type closure receives the whole
                    // list so it can return a type for each index, which lets the row reuse slots
                    // between coupons of the same type.
                    items(
                        count = data.size,
                        contentType = MainCouponsViewHolderUpdateInvokeInlinedItemsDefaultClosure1x2x1x3(
                            contentType = MainCouponsViewHolderUpdateInvokeInlinedItemsDefaultClosure1x2x1x1,
                            items = data,
                        ),
                    ) { index ->
                        val item = data[index]
                        // The effect is keyed on the coupon code: it starts when the card enters
                        // composition, restarts if the code at that slot changes, and is cancelled
                        // when the card scrolls out and is disposed.
                        LaunchedEffect(
                            key1 = item.code,
                            block = MainCouponsViewHolderUpdateClosure1x2x1x1x1(
                                scope = scope,
                                holder = holder,
                                item = item,
                            )
                        )
                        CouponView(
                            couponUi = item.uiData,
                            clickListener = MainCouponsViewHolderUpdateClosure1x2x1x1x2(
                                onClickListener = onClickListener,
                                item = item,
                                section = section,
                                holder = holder,
                            )
                        )
                    }
                }
            }
        )
    }
}
