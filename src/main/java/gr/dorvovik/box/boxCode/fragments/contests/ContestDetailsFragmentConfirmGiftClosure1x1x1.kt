/*
 * A singleton no-op callback; invoking it does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.fragments.contests

internal object ContestDetailsFragmentConfirmGiftClosure1x1x1 : () -> Unit {
    override fun invoke() {}
}
