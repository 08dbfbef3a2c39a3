/*
 * Callbacks a dialog invokes on dismissal and on its right or left button.
 */
package gr.dorvovik.box.boxCode.listeners

interface DialogOnClickListener {
    fun onDismiss()

    fun onRightClicked()

    fun onLeftButtonClicked()
}
