/*
 * Value-change callback that accepts an edit only when it fits maxLength, then stores it in the
 * shared state and forwards it to onChange.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.runtime.MutableState

class MaxLengthTextChange(
    private val maxLength: Int,
    private val onChange: (String) -> Unit,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.length <= maxLength) {
            textState.value = text
            onChange(text)
        }
    }
}
