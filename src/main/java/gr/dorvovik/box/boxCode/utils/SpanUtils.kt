/*
 * Builds Android spannable text. Attributed-text blocks are merged into one
 * SpannableStringBuilder, passing each block through PromoBannerModelTransformer.getParsedLinks.
 * getSpannableStringFromAttributedText first copies an AttributedTextModel into the ApiKmm types,
 * transforms it, and then feeds the result to getAttributedText. The remaining helpers return
 * FontUtils typeface spans, restyle TabLayout tab labels, or wrap a single string in weight, size
 * and colour spans.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.PromoBannerModelTransformer
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmBlock
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmBlockContent
import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlock
import timber.log.Timber

class SpanUtils {

    companion object {

        /**
         * Appends each block's parsed text in order; a block of another type adds no text but
         * still gets a separator. With includeNewLineAtTheEnd, blocks are split by "\n\n" and the
         * last block is followed by " ", so paragraphs "A" and "B" give "A\n\nB ". Without it,
         * every block is followed by " ". Null or empty blocks give an empty builder.
         */
        fun getAttributedText(
            detailsDescription: KmmAttributedText?,
            includeNewLineAtTheEnd: Boolean = true
        ): SpannableStringBuilder {
            val attributedDescription = SpannableStringBuilder()



            // The explicit null check lets detailsDescription be smart-cast to non-null inside the
            // block.
            if (!detailsDescription?.blocks.isNullOrEmpty() && detailsDescription != null) {

                detailsDescription.blocks?.forEachIndexed { index, block ->
                    val text = block.data?.text ?: ""

                    // The only difference between the cases is the number passed to
                    // getParsedLinks: 20 for Header, 16 for Paragraph and 14 for Raw.
                    when (block.type) {
                        KmmBlock.Type.Header -> {
                            //1. prepare text with actual deeplinks if any

                            var description = PromoBannerModelTransformer.getParsedLinks(text, 20)

                            //2. append to description
                            attributedDescription.append(description)
                        }
                        KmmBlock.Type.Paragraph -> {
                            //1. prepare text with actual deeplinks if any

                            var description = PromoBannerModelTransformer.getParsedLinks(text, 16)

                            //2. append to description
                            attributedDescription.append(description)
                        }
                        KmmBlock.Type.Raw -> {
                            //1. prepare text with actual deeplinks if any

                            var description = PromoBannerModelTransformer.getParsedLinks(text, 14)

                            //2. append to description
                            attributedDescription.append(description)
                        }

                        else -> {}
                    }

                    if (includeNewLineAtTheEnd) {
                        // Compares against the last index, so only the final block gets the single
                        // space instead of a blank line.
                        if (index != detailsDescription.blocks?.size?.minus(1)) {
                            attributedDescription.append("\n\n")
                        } else {
                            attributedDescription.append(" ")
                        }
                    } else {
                        attributedDescription.append(" ")
                    }


                }
            }

            return attributedDescription
        }

        /**
         * Each of these three returns the FontUtils span for one fixed weight.
         */
        fun getLightSpan(): CustomTypefaceSpan {
            return FontUtils.getSpecificSpan(TypographyWeights.Light)
        }

        fun getMediumSpan(): CustomTypefaceSpan {
            return FontUtils.getSpecificSpan(TypographyWeights.Medium)
        }

        fun getRegularSpan(): CustomTypefaceSpan {
            return FontUtils.getSpecificSpan(TypographyWeights.Regular)
        }

        /**
         * Expects the first child of tabLayout to be a ViewGroup of tab ViewGroups; any other
         * layout makes these casts throw. Each non-empty TextView inside a tab is limited to two
         * lines and relabelled with a Medium weight and the size from PixelUtils.getPixels(2,
         * 14f).
         */
        fun changeTabsFont(tabLayout: TabLayout) {
            val vg = tabLayout.getChildAt(0) as ViewGroup
            val tabsCount = vg.childCount
            for (j in 0 until tabsCount) {
                val vgTab = vg.getChildAt(j) as ViewGroup
                val tabChildsCount = vgTab.childCount
                for (i in 0 until tabChildsCount) {
                    val tabViewChild = vgTab.getChildAt(i)
                    if (tabViewChild is TextView) {
                        val tabTextView = tabViewChild as TextView
                        // toString drops any spans already on the label, so only the new
                        // formatting remains.
                        val tabText = tabTextView.text.toString()
                        if ((tabText?.length ?: 0) > 0) {
                            tabTextView.maxLines = 2

                            tabTextView.text = StringUtilsV2.getFormattedTextV2(
                                tabText to FormattedModel(
                                    weightSpan = StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                                    sizeSpan = AbsoluteSizeSpan(
                                        PixelUtils.getPixels(
                                            2,
                                            14f
                                        )
                                    )
                                )
                            )
                        }
                    }
                }

            }

        }

        /**
         * Maps the enum through toTypographyWeights before asking FontUtils for the span.
         */
        fun getSpecificSpan(weight: TypographyWeightEnum): CustomTypefaceSpan {
            return FontUtils.getSpecificSpan(weight.toTypographyWeights())
        }

        /**
         * The parameter defaults apply only when an argument is omitted; explicit nulls are
         * replaced inside the method. The weight, size and colour spans each cover the whole text.
         * Any exception is logged and an empty builder is returned.
         */
        fun getSpannableSting(
            weightInput: TypographyWeightEnum?= TypographyWeightEnum.Regular,
            textInput: String?= "",
            sizeInput: Int?= 16,
            colorInput: Int?= Color.WHITE,

        ): SpannableStringBuilder {
            try {
                val weight =weightInput?: TypographyWeightEnum.Regular

                // A given size is treated as sp and converted, so 16 becomes convertSPtoPX(16); a
                // null size is used as a raw 16.
                val size = sizeInput?.let { PixelUtils.convertSPtoPX(it) }?: 16

                // darkGrey applies only when null is passed, because the default argument is
                // Color.WHITE.
                val color =colorInput?: GeneralUtils.getProperColor(R.color.darkGrey)

                val text = textInput ?: ""

                val spannableString = SpannableStringBuilder("")

                spannableString.append(text)
                // With empty text the spans would have zero length, and SpannableStringBuilder
                // throws for zero-length exclusive spans; the catch then returns an empty builder.
                spannableString.setSpan(
                    getSpecificSpan(weight),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(size),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannableString
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            return SpannableStringBuilder("")
        }

        /**
         * Returns null for null input. Otherwise copies each block's type, text and level into
         * ApiKmm objects, converts them with PromoBannerModelTransformer.transform, and renders
         * the result with getAttributedText using its blank-line separators.
         */
        fun getSpannableStringFromAttributedText(attributedText: AttributedTextModel?): SpannableStringBuilder? {
            attributedText ?: return null
            // blocks must be a list before the loop, or the safe-call add below would silently
            // skip every block.
            val mappedAttributedText = ApiKmmAttributedText().apply {
                blocks = ArrayList()
            }
            attributedText.blocks?.forEach { block ->

                val blockContent = ApiKmmBlockContent().apply {
                    text = block.data?.text
                    level = block.data?.level
                }
                val mappedBlock = ApiKmmBlock().apply {
                    type = block.type
                    data = blockContent
                }
                mappedAttributedText.blocks?.add(
                    mappedBlock
                )


            }
            return getAttributedText(
                PromoBannerModelTransformer.transform(mappedAttributedText)
            )
        }
    }


}
