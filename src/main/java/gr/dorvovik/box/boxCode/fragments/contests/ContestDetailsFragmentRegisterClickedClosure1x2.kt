/*
 * A singleton callback whose invoke has an empty body.
 */
package gr.dorvovik.box.boxCode.fragments.contests

internal object ContestDetailsFragmentRegisterClickedClosure1x2 : () -> Unit {
    override fun invoke() {}
}
