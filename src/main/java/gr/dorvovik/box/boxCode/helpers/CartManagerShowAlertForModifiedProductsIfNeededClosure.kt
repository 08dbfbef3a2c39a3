/*
 * A shared no-argument action whose invocation does nothing at all.
 */
package gr.dorvovik.box.boxCode.helpers

internal object CartManagerShowAlertForModifiedProductsIfNeededClosure : () -> Unit {
    override fun invoke() {}
}
