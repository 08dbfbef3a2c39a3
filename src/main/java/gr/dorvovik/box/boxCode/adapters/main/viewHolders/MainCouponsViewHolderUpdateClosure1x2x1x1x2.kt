/*
 * Runs when a coupon is tapped: the optional callback gets the coupon and the section slug, then
 * the holder reports the click.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection

// Forwards a coupon click to the listener and logs the click event.
internal class MainCouponsViewHolderUpdateClosure1x2x1x1x2(
    private val onClickListener: ((CouponUIItem, String) -> Unit)?,
    private val item: CouponUIItem,
    private val section: SimpleSection,
    private val holder: MainCouponsViewHolder
) : () -> Unit {
    override fun invoke() {
        handleClick()
    }

    private fun handleClick() {
        // With a null callback only the event is sent; an exception thrown here skips the event.
        onClickListener?.invoke(item, section.slug)
        holder.sendClickEvent(item)
    }
}
