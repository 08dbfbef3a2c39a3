/*
 * Converts API contest, participation and prize payloads into the shared KMM domain models. A
 * participation maps its nested contest and prize by calling the other two overloads. Contests and
 * participations come back null when required fields are missing, while a prize is always built
 * with defaults. Description text runs go through PromoBannerModelTransformer and images through
 * ImageModelTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestParticipationModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiContestPrizeModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.PromoBannerModelTransformer
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestPrizeModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestsParticipationStatusEnum

class ContestsTransformer {
    companion object {
        /**
         * Optional text fields default to empty strings and flags to false. Colours and images are
         * set only when present.
         */
        fun transform(apiModel: ApiContestModel?): KmmContestModel? {
            val model = KmmContestModel()
            model.id = apiModel?._id ?: ""
            model.title = apiModel?.title ?: ""
            model.slug = apiModel?.slug ?: ""
            model.termsUrl = apiModel?.termsUrl ?: ""
            model.enabled = apiModel?.enabled ?: false
            model.shareImage = apiModel?.shareImage
            // Colours are converted with ProductsTransformer and left unset when the API omits
            // them.
            apiModel?.backgroundColor?.let { model.backgroundColour = ProductsTransformer.transform(it) }
            apiModel?.textColor?.let { model.textColour = ProductsTransformer.transform(it) }
            // If beginDate, endDate, expirationDate or externalContestId is missing, the whole
            // contest is dropped as null. After this line, apiModel is smart-cast to non-null, so
            // the later lines need no safe calls.
            model.beginDate = apiModel?.beginDate ?: return null
            model.endDate = apiModel.endDate ?: return null
            model.expirationDate = apiModel.expirationDate ?: return null
            model.externalContestId = apiModel.externalContestId ?: return null
            model.detailsHasLightStatusBar = apiModel.detailsHasLightStatusBar ?: false
            // Text runs are appended to the model's existing lists, keeping the API's order.
            apiModel.description?.let {
                for (text in it)
                    model.description.add(PromoBannerModelTransformer.transformKmm(text))
            }
            apiModel.wonDescription?.let {
                for (text in it)
                    model.wonDescription.add(PromoBannerModelTransformer.transformKmm(text))
            }
            apiModel.expiredContestDescription?.let {
                for (text in it)
                    model.expiredContestDescription.add(PromoBannerModelTransformer.transformKmm(text))
            }
            apiModel.detailsImageMobile?.let { model.detailsImageMobile = ImageModelTransformer.transform(it) }
            apiModel.mobileImage?.let { model.mobileImage = ImageModelTransformer.transform(it) }
            // The filter model is derived from the whole API contest, not from a single field.
            model.generalFilterModel = GeneralFilterModelTransformer.transform(apiModel)

            return model
        }

        /**
         * A participation without externalContestId is discarded as null. Other missing values
         * become empty strings or zero.
         */
        fun transform(apiModel: ApiContestParticipationModel?): KmmContestParticipationModel? {
            val model = KmmContestParticipationModel()
            model.externalContestId = apiModel?.externalContestId ?: return null
            model.userId = apiModel.userId ?: ""
            model.guid = apiModel.guid ?: 0L
            model.contactPhone = apiModel.contactPhone ?: ""
            model.participations = apiModel.participations ?: 0
            // The nested contest may still end up null if its own required fields are missing.
            apiModel.contest?.let { model.contest = ContestsTransformer.transform(it) }
            // A missing status is passed as an empty string, and setStatus decides how to read it.
            model.setStatus(apiModel.status ?: "")
            // Only REGISTERED and ACCEPTED history entries are used, and a later entry with the
            // same status overwrites the earlier date.
            apiModel.statusHistory?.let {
                for (item in it) {
                    when (KmmContestsParticipationStatusEnum.getEnum(item.status ?: "")) {
                        KmmContestsParticipationStatusEnum.REGISTERED -> model.registeredDate =
                            item.date
                        KmmContestsParticipationStatusEnum.ACCEPTED -> model.prizeAccepted =
                            item.date
                        else -> {}
                    }
                }
            }
            // The acceptance deadline is copied as is and may be null.
            model.acceptanceDeadline = apiModel.needsConfirmationTill
            apiModel.prize?.let { model.prize = ContestsTransformer.transform(it) }
            return model
        }

        /**
         * This overload never returns null. A null payload produces a prize with externalContestId
         * 0L, no coupon and an empty type.
         */
        fun transform(apiModel: ApiContestPrizeModel?): KmmContestPrizeModel {
            val model = KmmContestPrizeModel()
            model.externalContestId = apiModel?.externalContestId ?: 0L
            model.coupon = apiModel?.coupon
            model.couponExpiration = apiModel?.couponExpiration
            model.setType(apiModel?.type ?: "")
            apiModel?.wonDescription?.let {
                for (text in it)
                    // Won-description text runs are added in the API's order, the same way as in
                    // the contest mapping.
                    model.wonDescription.add(PromoBannerModelTransformer.transformKmm(text))
            }
            // The won image is set only when the API provides one.
            apiModel?.wonMobileImage?.let { model.wonMobileImage = ImageModelTransformer.transform(it) }
            return model
        }
    }
}
