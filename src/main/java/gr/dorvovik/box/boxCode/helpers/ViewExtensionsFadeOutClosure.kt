/*
 * Singleton function object that takes no arguments and performs no action.
 */
package gr.dorvovik.box.boxCode.helpers

object ViewExtensionsFadeOutClosure : () -> Unit {
    override fun invoke() {
    }
}
