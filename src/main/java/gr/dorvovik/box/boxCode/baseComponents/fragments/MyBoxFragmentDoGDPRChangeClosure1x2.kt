/*
 * Provides a callback object whose invocation does nothing.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal object MyBoxFragmentDoGDPRChangeClosure1x2 : () -> Unit {
    override fun invoke() {}
}
