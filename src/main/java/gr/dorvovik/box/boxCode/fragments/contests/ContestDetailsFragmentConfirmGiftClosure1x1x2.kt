/*
 * A stateless singleton callback whose invoke has an empty body.
 */
package gr.dorvovik.box.boxCode.fragments.contests

internal object ContestDetailsFragmentConfirmGiftClosure1x1x2 : () -> Unit {
    override fun invoke() {}
}
