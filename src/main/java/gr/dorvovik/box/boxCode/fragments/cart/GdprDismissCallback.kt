/*
 * Dialog dismiss listener that runs the given callback on closeDialog; a null callback does
 * nothing.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface

internal class GdprDismissCallback(private val callback: (() -> Unit)?) : DismissDialogInterface {
    override fun closeDialog() {
        callback?.invoke()
    }
}
