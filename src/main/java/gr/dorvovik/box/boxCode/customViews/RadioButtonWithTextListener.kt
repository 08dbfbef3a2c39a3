/*
 * Callback that receives the label text of the tapped RadioButtonWithText.
 */
package gr.dorvovik.box.boxCode.customViews

interface RadioButtonWithTextListener {
    fun buttonClicked(text: String)
}
