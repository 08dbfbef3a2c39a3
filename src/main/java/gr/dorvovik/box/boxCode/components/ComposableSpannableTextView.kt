/*
 * Hosts an Android TextView inside Compose to show a spannable string in a design-system text
 * style. The factory runs once when the view is created and applies color, ellipsis and line
 * limit. Later changes to those arguments therefore leave an existing view unchanged. The update
 * block runs again on recomposition and reapplies text, style, alignment, line height and link
 * handling.
 */
package gr.dorvovik.box.boxCode.components

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import com.valdato.radd.foundations.RADDTextStyle
import com.valdato.radd.setTextStyle
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.utils.BetterLinkMovementMethod
import gr.dorvovik.box.boxCode.utils.toPx

@Composable
fun ComposableSpannableTextView(
    modifier: Modifier = Modifier,
    textColor: Int? = null,
    maxLines: Int = Integer.MAX_VALUE,
    textAlignment: Int? = null,
    style: RADDTextStyle = RADDTextStyles.bodySRegular,
    attributedText: SpannableStringBuilder,
    shouldSupportClickableLinks: Boolean = false
) {
    AndroidView(
        factory = { context ->
            // Initialize a TextView
            val textView = TextView(context)
            textColor?.let {
                textView.setTextColor(it)
            }
            textView.ellipsize =  TextUtils.TruncateAt.END
            if (maxLines == 1) {
                textView.isSingleLine =  true
            }
            textView.maxLines = maxLines
            textView
        },
        update = { textView ->
            textView.text = attributedText
            textView.setTextStyle(style)
            textAlignment?.let {
                textView.textAlignment = it
            }
            TextViewCompat.setLineHeight(textView, style.lineHeight.toPx())
            if (shouldSupportClickableLinks) {
                textView.movementMethod = BetterLinkMovementMethod.getInstance()
            }
        },
        modifier = modifier
    )
}
