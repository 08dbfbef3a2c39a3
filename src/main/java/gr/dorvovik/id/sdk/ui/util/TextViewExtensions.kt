/*
 * Sets the text locale of buttons and text views to the SDK's selected language, so accessibility
 * services read them in that language. Any language other than English maps to Locale("el"). The
 * root-view helper walks the whole view tree recursively.
 */
package gr.dorvovik.id.sdk.ui.util

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import java.util.Locale

private fun selectedLocale(): Locale =
    if (LanguageUtils.selectedLanguage == LanguageUtils.Languages.EN) Locale.ENGLISH else Locale("el")

/** Makes accessibility services read this button's text in the SDK's selected language. */
fun Button.setButtonLanguageAccessible() {
    textLocale = selectedLocale()
}

/** Sets the SDK's selected language as the text locale of every text view under the root. */
fun setLanguageA11yToRootView(root: View?) {
    // A Button is a TextView, so buttons are covered too. Null and views that are neither text
    // views nor groups are skipped.
    when (root) {
        is TextView -> root.textLocale = selectedLocale()
        is ViewGroup -> for (i in 0 until root.childCount) setLanguageA11yToRootView(root.getChildAt(i))
    }
}
