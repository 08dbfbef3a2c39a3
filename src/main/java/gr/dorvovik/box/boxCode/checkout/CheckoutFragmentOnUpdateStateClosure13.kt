/*
 * No-argument function object whose every call runs the fragment's closeKeyboard.
 */
package gr.dorvovik.box.boxCode.checkout

internal class CheckoutFragmentOnUpdateStateClosure13(
  private val fragment: CheckoutFragment,
) : Function0<Unit> {
  override operator fun invoke() {
    fragment.closeKeyboard()
  }
}
