package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration

import android.text.SpannableStringBuilder
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.TextUtilities
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmTextModel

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

/**
 * The bring-a-friend texts of the configuration: the screen's and the modal's text runs, and the
 * text shown after a successful referral.
 */
class BAFTextModel {
    var mainText: ArrayList<KmmTextModel> = ArrayList()
    var modalText: ArrayList<KmmTextModel> = ArrayList()
    var successText: String = ""

    /**
     * The screen's text runs joined into one styled text; null when the configuration has none.
     */
    val mainText_2: SpannableStringBuilder?
        get() = mainText.takeIf { it.isNotEmpty() }?.let { TextUtilities.getAttributedDescription(it) }

    /**
     * The modal's text runs joined into one styled text; null when the configuration has none.
     */
    val modalText_2: SpannableStringBuilder?
        get() = modalText.takeIf { it.isNotEmpty() }?.let { TextUtilities.getAttributedDescription(it) }
}
