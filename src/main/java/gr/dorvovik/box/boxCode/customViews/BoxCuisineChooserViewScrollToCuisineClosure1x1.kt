/*
 * Forwards the end of the select animation, which runs after scrolling to the cuisine, to the
 * chooser's listener, if one is set.
 */
package gr.dorvovik.box.boxCode.customViews

/**
 * Runs when the cuisine chooser's select (after scrolling to the cuisine) animation has ended: tells the listener.
 */
internal class BoxCuisineChooserViewScrollToCuisineClosure1x1(
    private val chooser: BoxCuisineChooserView
) : () -> Unit {
    override fun invoke() {
        chooser.listener?.onCuisineAnimationEnd()
    }
}
