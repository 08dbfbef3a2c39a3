/*
 * Text watcher that calls AppRatingUtil.updateTextStyle on every text change, passing the bound
 * EditText, context and the normal and hint colors it was built with.
 */
package gr.dorvovik.box.boxCode.utils

import android.content.Context
import android.widget.EditText

import gr.dorvovik.box.boxCode.listeners.AppTextWatcher

class AppRatingUtilDoOnUserDidRateClosure9(private val editText: EditText, private val context: Context, private val normalTextColor: Int, private val hintTextColor: Int) :
    AppTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        AppRatingUtil.updateTextStyle(editText, context, normalTextColor, hintTextColor)
    }
}
