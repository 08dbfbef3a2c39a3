/*
 * Forwards the end of the deselect animation to the chooser's listener; nothing happens when no
 * listener is set.
 */
package gr.dorvovik.box.boxCode.customViews

/**
 * Runs when the cuisine chooser's deselect animation has ended: tells the listener.
 */
internal class BoxCuisineChooserViewOnCuisineClickedClosure1x1(
    private val chooser: BoxCuisineChooserView
) : () -> Unit {
    override fun invoke() {
        chooser.listener?.onCuisineAnimationEnd()
    }
}
