/*
 * A callback that does nothing when called and returns Unit.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal object MyBoxFragmentSetUpModalPresenterClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
