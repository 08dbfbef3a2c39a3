/*
 * Lets a holder, such as an adapter, close the dialog it belongs to.
 */
package gr.dorvovik.box.boxCode.fragments.shops

interface DismissDialogInterface {
    fun closeDialog()
}
