/*
 * Function object that calls closeKeyboard on the held checkout fragment whenever invoked.
 */
package gr.dorvovik.box.boxCode.checkout

internal class CheckoutFragmentOnUpdateStateClosure17(private val receiver: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        receiver.closeKeyboard()
    }
}
