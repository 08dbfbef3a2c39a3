package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration

import android.text.SpannableStringBuilder
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel

/**
 * Concatenates every text entry into one span, each styled by its own font and size but all
 * sharing radColor; an empty list gives an empty builder.
 */
fun KmmConfigurationModel.BafModel.getMainText(radColor: Int): SpannableStringBuilder {
    val texts = SpannableStringBuilder("")
    if (this.texts.isEmpty()){
        return SpannableStringBuilder("")
    }
    texts.let{
        for (text in this.texts){
            it.append(
                SpanUtils.getSpannableSting(
                    TypographyWeightEnum.fromString(text.font ?: "regular"),
                    text.text?.string,
                    text.size ?: 16,
                    radColor
                )
            )
        }
        return it
    }
}
