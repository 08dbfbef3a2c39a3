/*
 * Lets subclasses implement only onTextChanged, because the other two TextWatcher callbacks have
 * empty bodies here.
 */
package gr.dorvovik.box.boxCode.listeners

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher for listeners that only need the text as it changes: before- and after-change
 * calls do nothing unless a subclass overrides them.
 */
abstract class AppTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
