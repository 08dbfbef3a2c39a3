/*
 * A no-op callback object; its invoke takes no arguments and does nothing.
 */
package gr.dorvovik.box.boxCode.fragments.contests

internal object ContestDetailsFragmentRegisterClickedClosure1x1 : () -> Unit {
    override fun invoke() {}
}
