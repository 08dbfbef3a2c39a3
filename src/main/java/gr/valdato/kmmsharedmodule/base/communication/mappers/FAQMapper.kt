/*
 * Builds the FAQ domain model from an API response and keeps only the entries meant for the
 * platform the code runs on. A question or dynamic description counts as a match when its
 * platforms list contains "android" on Android or "ios" on iOS. The title and the first matching
 * description are flattened to strings.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.Platform
import gr.valdato.kmmsharedmodule.PlatformType
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiFAQResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmFAQSimpleItemModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse

object FAQMapper {
    fun mapToDomain(apiResponse: ApiFAQResponse): KmmFAQItemModel {
        // An entry whose platforms list is null is dropped, and so is one tagged only "ios" when
        // the code runs on Android. Each kept question is built with false as its third value.
        val parsedQuestions = apiResponse.questions
            ?.filter {
                (
                    Platform().platformType == PlatformType.Android &&
                        it.platforms?.contains("android").orFalse()
                    ) || (
                    Platform().platformType == PlatformType.IOS
                        && it.platforms?.contains("ios").orFalse()
                    )
            }
            ?.map {
                KmmFAQSimpleItemModel(it.question, it.answer, false)
            }.orEmpty()

        // Description is the first dynamic description targeting the current platform
        val description = apiResponse.dynamicDescriptions
            ?.firstOrNull {
                (
                    Platform().platformType == PlatformType.Android &&
                        it.platforms?.contains("android").orFalse()
                    ) || (
                    Platform().platformType == PlatformType.IOS
                        && it.platforms?.contains("ios").orFalse()
                    )
            }

        // A null title and a missing matching description both become empty strings, and the
        // questions are copied into a new ArrayList.
        return KmmFAQItemModel(
            apiResponse.title.orEmpty(),
            ArrayList(parsedQuestions),
            description?.content.orEmpty()
        )
    }
}
