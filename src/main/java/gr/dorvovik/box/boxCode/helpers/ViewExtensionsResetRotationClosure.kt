/*
 * A zero-argument callable object with an empty body.
 */
package gr.dorvovik.box.boxCode.helpers

object ViewExtensionsResetRotationClosure : () -> Unit {
    override fun invoke() {
    }
}
