/*
 * Adapts a Boolean callback into a no-argument action that ignores the checked state.
 */
package gr.dorvovik.box.boxCode.customViews

class CouponSwitchListener(private val onCouponsSwitchClicked: (() -> Unit)?) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        onCouponsSwitchClicked?.invoke()
    }
}
