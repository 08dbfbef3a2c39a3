/*
 * Catches the back key before the keyboard handles it and passes the current text to a single
 * optional listener, then lets the normal back handling go on.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that tells its listener when the keyboard is closed with back, with the text at
 * that moment.
 */
class BoxEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface EditTextImeBackListener {
        fun onImeBack(ctrl: BoxEditText, text: String)
    }

    /**
     * Only one listener is kept; setting another replaces it, and null removes it.
     */
    private var onImeBackListener: EditTextImeBackListener? = null

    fun setOnEditTextImeBackListener(listener: EditTextImeBackListener?) {
        onImeBackListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of back fires, so one press reports once rather than on both its down
        // and up events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onImeBackListener?.onImeBack(this, text?.toString().orEmpty())
        }
        // Calling super leaves the default back handling in place; the listener cannot consume the
        // key.
        return super.onKeyPreIme(keyCode, event)
    }
}
