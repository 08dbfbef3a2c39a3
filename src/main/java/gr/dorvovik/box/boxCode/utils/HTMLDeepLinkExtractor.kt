/*
 * Turns HTML text that contains anchor tags into a SpannableString in which each anchor is
 * replaced by its inner text, and that text becomes clickable. grabHTMLDeepLinks first finds each
 * <a ...>...</a> tag with one regex. It then searches that tag's attributes for href values with a
 * second regex and builds one HtmlDeepLink per href match. getSpannableLinksFromHtml then swaps
 * each matched tag for its text in list order, records where the text lands, and puts a click span
 * and a wrapped typeface span over that range. A click passes the matching HtmlDeepLink to the
 * caller.
 */
package gr.dorvovik.box.boxCode.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import java.util.regex.Pattern

class HTMLDeepLinkExtractor {

    /**
     * One parsed anchor: the href value without quotes, the anchor's inner text, and fullLink, the
     * exact matched tag text that is later searched for and replaced.
     */
    class HtmlDeepLink {
        var deepLink: String = ""
        var content: String = ""
        var fullLink = ""

        constructor()

        constructor(deepLink: String, content: String, fullLink: String){
            this.deepLink = deepLink
            this.content = content
            this.fullLink = fullLink
        }

        /**
         * Removes every single and double quote, so a quoted href value such as 'page' comes out
         * as page.
         */
        private fun replaceInvalidChar(deepLink: String): String {
            return deepLink.replace("'".toRegex(), "").replace("\"".toRegex(), "")
        }

        fun setLink(link: String) {
            this.deepLink = replaceInvalidChar(link)
        }
    }

    companion object {
        /**
         * Group 1 is the whole alternation, so for the quoted forms it keeps the surrounding
         * quotes, which setLink strips afterwards.
         */
        private const val HTML_A_HREF_TAG_PATTERN = "\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))"
        /**
         * Case-insensitive. Group 1 holds the attributes after "<a" and group 2 lazily takes the
         * inner text. Because '.' does not match line breaks here, anchor text that spans lines is
         * not matched.
         */
        private const val HTML_A_TAG_PATTERN = "(?i)<a([^>]+)>(.+?)</a>"

        private val patternTag = Pattern.compile(HTML_A_TAG_PATTERN)
        private val patternLink = Pattern.compile(HTML_A_HREF_TAG_PATTERN)


        /**
         * Null or empty text gives an empty SpannableString.
         */
        fun getSpannableLinksFromHtml(text: String?, color: Int, typeface: CustomTypefaceSpan, isUnderlineText : Boolean = false, onClick: ((HtmlDeepLink) -> Unit)? = null): SpannableString {
            text?.let {
                if (it.isEmpty()) return SpannableString("")

                val listHTMLDeepLinks = grabHTMLDeepLinks(it)

                val listIndexes = ArrayList<Int>()
                var tempText = it
                for (hTMLDeepLink in listHTMLDeepLinks) {
                    // The index is taken in the text where earlier tags are already replaced, so
                    // it is valid for the final text. For example, "Hi <a href='x'>go</a>" gives
                    // index 3, and the text becomes "Hi go" with the link at 3..5.
                    listIndexes.add(tempText.indexOf(hTMLDeepLink.fullLink))
                    tempText = tempText.replaceFirst(hTMLDeepLink.fullLink, hTMLDeepLink.content)
                }


                val spannableString = SpannableString(tempText)

                // count keeps listIndexes aligned with listHTMLDeepLinks, because both were filled
                // in the same order.
                var count = 0
                for (linkModel in listHTMLDeepLinks) {
                    val clickableSpan = object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            onClick?.invoke(linkModel)
                        }

                        // Sets the given colour and underline choice after the default link
                        // styling, replacing it.
                        override fun updateDrawState(textPaint: TextPaint) {
                            super.updateDrawState(textPaint)
                            textPaint.color = color
                            textPaint.isUnderlineText = isUnderlineText
                        }

                    }

                    // The span covers exactly the inserted inner text. EXCLUSIVE_EXCLUSIVE keeps
                    // text inserted at either edge outside it.
                    spannableString.setSpan(clickableSpan,
                            listIndexes[count],
                            listIndexes[count] + linkModel.content.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Each link gets its own wrapper of the typeface span, since a span object can
                    // be attached to a Spannable at only one range.
                    spannableString.setSpan(CharacterStyle.wrap(typeface), listIndexes[count], listIndexes[count] + linkModel.content.length, 0)
                    count++
                }

                return spannableString

            }?: return SpannableString("")
        }

        fun grabHTMLDeepLinks(text: String): List<HtmlDeepLink> {
            val result = ArrayList<HtmlDeepLink>()

            val linkA = patternTag.matcher(text)

            while (linkA.find()) {
                val insideTag = linkA.group(1) ?: ""
                val content = linkA.group(2) ?: ""

                val link = patternLink.matcher(insideTag)

                // A tag can yield more than one entry if the href pattern matches more than once
                // in its attributes.
                while (link.find()) {
                    val linkLink = link.group(1) ?: ""

                    val deepLink = HtmlDeepLink()
                    deepLink.setLink(linkLink)
                    deepLink.content = content
                    // group() is the whole matched tag, used later as the search key for
                    // replacement.
                    deepLink.fullLink = linkA.group()
                    result.add(deepLink)
                }
            }

            return result
        }
    }
}
