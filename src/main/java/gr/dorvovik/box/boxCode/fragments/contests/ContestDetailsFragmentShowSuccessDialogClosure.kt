/*
 * A singleton callback whose invoke does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.fragments.contests

internal object ContestDetailsFragmentShowSuccessDialogClosure : () -> Unit {
    override fun invoke() {}
}
