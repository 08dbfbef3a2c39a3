package gr.dorvovik.box.boxCode.components.home

/*
* Forwards the general click to the caller-supplied [onGeneralClick], if any.
*/
class UserPointsViewUserPointsViewClosure1x5x1(
    private val onGeneralClick: (() -> Unit)?,
) : () -> Unit {
    /**
     * A null callback makes the click a no-op rather than an error.
     */
    override fun invoke() {
        onGeneralClick?.invoke()
    }
}
