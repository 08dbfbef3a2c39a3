/*
 * A stateless no-op callback; as a Kotlin object, every use shares one instance.
 */
package gr.dorvovik.box.boxCode.fragments.shops

/** Does nothing. */
internal object ShopViewFragmentGetSpecificProductDetailsClosure1x3 : () -> Unit {
    override fun invoke() = Unit
}
