/*
 * Clears focus, with force set, whenever BoxTextField's Done keyboard action runs; the action
 * scope argument is ignored.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnDone(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(true)
    }
}
