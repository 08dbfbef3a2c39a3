package gr.dorvovik.box.boxCode.components.home

/*
* Forwards the coupons tile click to the caller-supplied [onCouponClick], if any.
*/
class UserPointsViewUserPointsViewClosure1x3x1(
    private val onCouponClick: (() -> Unit)?,
) : () -> Unit {
    /**
     * A null callback makes the click a no-op rather than an error.
     */
    override fun invoke() {
        onCouponClick?.invoke()
    }
}
