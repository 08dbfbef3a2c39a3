/*
 * Converts promo banner API models into shared Kmm models and into Android styled text. Data
 * mappers turn areas, colours and text settings into Kmm models, with missing numbers set to 0.0
 * and missing strings to empty. Attributed text is built in two steps: API blocks become
 * KmmAttributedText, then each block's HTML goes through getParsedLinks and the results are joined
 * into one SpannableStringBuilder.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.URLSpan

import androidx.core.text.HtmlCompat

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiAreaModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiColorModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTextModel
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiColorResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTextConfigResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAreaModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlock
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlockContent
import gr.valdato.kmmsharedmodule.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigTextModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmTextModel

import timber.log.Timber

class PromoBannerModelTransformer {

    companion object {
        /**
         * Font sizes for each block type. AbsoluteSizeSpan reads them as dip because it is built
         * with dip set to true.
         */
        const val RAW_FONT_SIZE = 14
        const val HEADER_FONT_SIZE = 20
        const val PARAGRAPH_FONT_SIZE = 16

        /**
         * Parses the text as compact-mode HTML and sizes the whole result with fontSize. It then
         * sets each URL span found in the parsed text on the returned string, at the same start
         * and end. Null text is parsed as an empty string, and empty input gets no size span.
         */
        fun getParsedLinks(text: String?, fontSize: Int): SpannableString {
            val spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)

            val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)

            val spannable = SpannableString(spanned)

            if (spannable.isNotEmpty())
                spannable.setSpan(
                    AbsoluteSizeSpan(fontSize, true),
                    0,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )

            // Any exception while links are being set is logged through Timber and reported as a
            // non-fatal issue. The string is still returned with whatever spans were already set.
            try {
                // Copy the link spans from the parsed HTML onto the result
                for (span in spans) {
                    spannable.setSpan(
                        span,
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        0
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }

            return spannable
        }

        /**
         * Missing latitude, longitude or radius become 0.0, so an absent area reads as a
         * zero-radius point at 0,0.
         */
        fun transform(apiArea: ApiAreaModel): KmmAreaModel {
            return KmmAreaModel(
                apiArea.lat?.toDouble() ?: 0.0,
                apiArea.lng?.toDouble() ?: 0.0,
                apiArea.radius?.toDouble() ?: 0.0
            )
        }

        /**
         * Same mapping as transform(ApiTextModel). Missing text becomes an empty string, and a
         * colour that is present goes through the matching transform overload.
         */
        fun transformKmm(apiText: ApiTextModel): KmmTextModel {
            return KmmTextModel(
                apiText.font,
                apiText.size,
                apiText.text ?: "",
                apiText.color?.let { transform(it) }
            )
        }

        fun transform(apiText: ApiTextModel): KmmTextModel {
            return KmmTextModel(
                apiText.font,
                apiText.size,
                apiText.text ?: "",
                apiText.color?.let { transform(it) }
            )
        }

        /**
         * The text is stored as a resource key of type "strings" rather than as literal text. A
         * missing key becomes an empty key.
         */
        fun transform(apiText: ApiTextConfigResponse): KmmConfigTextModel {
            return KmmConfigTextModel(
                apiText.font,
                apiText.size,
                KmmResourceModel(apiText.text?.key ?: "", "strings"),
                apiText.color?.let { transform(it) }
            )
        }

        fun transform(apiColor: ApiColorModel): KmmColorModel {
            return KmmColorModel(apiColor.red, apiColor.green, apiColor.blue, apiColor.alpha)
        }

        fun transform(apiColor: ApiColorResponse): KmmColorModel {
            return KmmColorModel(apiColor.red, apiColor.green, apiColor.blue, apiColor.alpha)
        }

        /**
         * Each block's text is parsed at the size for its type, for example a Header at 20 and a
         * Paragraph at 16. Blocks are joined in order, and a null or empty block list gives an
         * empty builder.
         */
        fun transform(apiAttributedText: KmmAttributedText): SpannableStringBuilder {
            val textBuilder = SpannableStringBuilder()

            if (apiAttributedText.blocks.isNullOrEmpty().not()) {
                apiAttributedText.blocks?.forEachIndexed { index, it ->
                    val text = it?.data?.text ?: ""

                    when (it.type) {
                        KmmBlock.Type.Paragraph -> {
                            textBuilder.append(getParsedLinks(text, PARAGRAPH_FONT_SIZE))
                        }
                        KmmBlock.Type.Header -> {
                            textBuilder.append(getParsedLinks(text, HEADER_FONT_SIZE))
                        }
                        KmmBlock.Type.Raw -> {
                            textBuilder.append(getParsedLinks(text, RAW_FONT_SIZE))
                        }
                        null -> {}
                    }

                    // A blank-line separator follows every block except the last. With three
                    // blocks, indexes 0 and 1 get one and index 2 does not. A block with a null
                    // type adds no text but still gets its separator.
                    if (index != apiAttributedText.blocks?.size?.minus(1))
                        textBuilder.append("\n\n")
                }
            }

            return textBuilder
        }

        /**
         * Copies each API block into a KmmBlock, mapping the raw type through
         * KmmBlock.Type.getEnum and keeping the text even when it is null. A missing block list
         * becomes an empty list.
         */
        fun transform(apiAttributedText: ApiKmmAttributedText): KmmAttributedText {
            return KmmAttributedText(
                ArrayList((apiAttributedText.blocks?.toList() ?: listOf()).map {
                    KmmBlock(
                        KmmBlock.Type.getEnum(it.type),
                        KmmBlockContent(it.data?.text)
                    )
                })
            )
        }
    }

}
