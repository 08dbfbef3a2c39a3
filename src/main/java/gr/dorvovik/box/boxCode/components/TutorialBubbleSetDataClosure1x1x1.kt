/*
 * Provides a callback that does nothing when invoked.
 */
package gr.dorvovik.box.boxCode.components

internal object TutorialBubbleSetDataClosure1x1x1: () -> Unit {
    override fun invoke() { }
}
