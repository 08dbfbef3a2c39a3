/*
 * Receives the minus and plus click events from the add/remove button views.
 */
package gr.dorvovik.box.boxCode.customViews

interface AddRemoveButtonViewDelegate {
    fun minusButtonClicked()
    fun addButtonClicked()
}
