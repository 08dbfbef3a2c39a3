/*
 * A no-op callback that does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.fragments.order

internal object MakeYourOwnOfferFragmentSaveCartChangesClosure : Function0<Unit> {
    override fun invoke() = Unit
}
