/*
 * Builds the FAQ domain model for the platform the code is running on. Only questions whose
 * platform list contains "android" or "ios", matching the current platform, are kept. The same
 * rule picks the first matching dynamic description.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.Platform
import gr.valdato.kmmsharedmodule.PlatformType
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiFAQResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQSimpleItemModel
import gr.valdato.kmmsharedmodule.utils.orFalse

object FAQMapper {

    fun mapToDomain(apiResponse: ApiFAQResponse): KmmFAQItemModel {
        val questions = arrayListOf<KmmFAQSimpleItemModel>()
        // A question with a null platforms list is dropped, since orFalse turns the null check
        // into false. A question listing both platforms is still added only once, because the
        // branches are exclusive.
        apiResponse.questions?.forEach { faqItem ->
            if (Platform().platformType == PlatformType.Android  && faqItem.platforms?.contains("android").orFalse())
                questions.add(KmmFAQSimpleItemModel(faqItem.question, faqItem.answer, false))
            else if (Platform().platformType == PlatformType.IOS && faqItem.platforms?.contains("ios").orFalse())
                questions.add(KmmFAQSimpleItemModel(faqItem.question, faqItem.answer, false))
        }

        // firstOrNull takes the earliest matching entry. A platform type other than Android or IOS
        // matches nothing, leaving dynamicDescriptions as an empty string.
        val textData = apiResponse.dynamicDescriptions?.firstOrNull {
            when (Platform().platformType) {
                PlatformType.Android -> it.platforms?.contains("android").orFalse()
                PlatformType.IOS -> it.platforms?.contains("ios").orFalse()
                else -> false
            }
        }
        return KmmFAQItemModel(
            title = apiResponse.title.orEmpty(),
            questions = questions,
            dynamicDescriptions = textData?.content.orEmpty()
        )
    }
}
