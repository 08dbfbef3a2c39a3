package gr.dorvovik.box.boxCode.helpers

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

object BankLoyaltyHelper {


    /**
     * Adds special characters in a [editText] at the indexes that
     * are defined in [positions]
     * This function returns a [TextWatcher] that should be used as the only [TextWatcher]
     * for the [editText]
     *
     * @param editText [TextInputEditText] whose text will be edited
     * @param positions [ArrayList]<[Int]> of indexes where [specialChar] will be added
     * @param specialChar [Char] that will be added at each [Int] that exists at [positions]
     *
     * @return [TextWatcher] that will insert the [specialChar] at the correct position
     */
    fun insertSpecialCharacters(
        editText: TextInputEditText?,
        positions: ArrayList<Int>,
        specialChar: Char
    ) = object : TextWatcher {
        private var beforeText = ""

        override fun afterTextChanged(text: Editable) {
            // Deletions are skipped, so the user can backspace over a separator without it being
            // re-added.
            if (text.isEmpty() || beforeText.length > text.length) {
                return
            } else if (positions.contains(text.length + 1)) {
                if (text[text.length - 1].isDigit()) {
                    // The listener is detached while editing so the insert does not re-enter
                    // afterTextChanged.
                    editText?.removeTextChangedListener(this)
                    text.insert(text.length, specialChar.toString())
                    editText?.addTextChangedListener(this)
                }
            } else if (positions.contains(text.length)) {
                if (text[text.length - 1] != specialChar) {
                    editText?.removeTextChangedListener(this)
                    // A digit was typed where a separator belongs (e.g. pasted or typed fast), so
                    // the separator goes before that last digit.
                    text.insert(text.length - 1, specialChar.toString())
                    editText?.addTextChangedListener(this)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeText = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
