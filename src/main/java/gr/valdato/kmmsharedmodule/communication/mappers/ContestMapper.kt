/*
 * Converts nullable contest, prize and participation API responses into domain models, using
 * defaults for optional fields and null when required data is missing. Nested colours,
 * descriptions and filters are handed to ConfigurationMapper and GeneralFilterMapper, and images
 * to toKmmImageModel. Participation mapping reuses the contest mapper for its embedded contest and
 * transform for its prize.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestParticipationModel
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestPrizeModel
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiContestResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestPrizeModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestsParticipationStatusEnum

object ContestMapper {

    fun mapToDomain(apiModel: ApiContestResponse?): KmmContestModel? {
        if (apiModel == null) return null
        return KmmContestModel().apply {
            id = apiModel.id ?: ""
            title = apiModel.title ?: ""
            slug = apiModel.slug ?: ""
            termsUrl = apiModel.termsUrl ?: ""
            enabled = apiModel.enabled
            shareImage = apiModel.shareImage

            // Colours are assigned only when the response has them; if ConfigurationMapper yields
            // null, a default KmmColorModel is used instead.
            apiModel.backgroundColor?.let { backgroundColour = ConfigurationMapper.mapToDomain(it) ?: KmmColorModel() }
            apiModel.textColor?.let { textColour = ConfigurationMapper.mapToDomain(it) ?: KmmColorModel() }

            // The return inside apply exits mapToDomain itself, so the partly filled model is
            // dropped and the result is null whenever any date or externalContestId is missing.
            beginDate = apiModel.beginDate ?: return null
            endDate = apiModel.endDate ?: return null
            expirationDate = apiModel.expirationDate ?: return null

            externalContestId = apiModel.externalContestId ?: return null

            detailsHasLightStatusBar = apiModel.detailsHasLightStatusBar ?: false

            // Mapped items are appended to the model's own lists rather than replacing them.
            apiModel.description?.let {
                for (item in it) description.add(ConfigurationMapper.mapToDomain(item))
            }
            apiModel.wonDescription?.let {
                for (item in it) wonDescription.add(ConfigurationMapper.mapToDomain(item))
            }
            apiModel.expiredContestDescription?.let {
                for (item in it) expiredContestDescription.add(ConfigurationMapper.mapToDomain(item))
            }
            apiModel.detailsImageMobile?.let {
                detailsImageMobile = it.toKmmImageModel()
            }
            apiModel.mobileImage?.let {
                mobileImage = it.toKmmImageModel()
            }

            // The filter model is derived from the whole response, not from one field.
            generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
        }
    }

    /**
     * Never returns null: a null input yields a prize with externalContestId 0, null coupon fields
     * and an empty type string given to setType.
     */
    fun transform(apiModel: ApiContestPrizeModel?): KmmContestPrizeModel {
        return KmmContestPrizeModel().apply {
            externalContestId = apiModel?.externalContestId ?: 0
            coupon = apiModel?.coupon
            couponExpiration = apiModel?.couponExpiration
            setType(apiModel?.type ?: "")

            apiModel?.wonDescription?.let {
                for (item in it) wonDescription.add(ConfigurationMapper.mapToDomain(item))
            }

            apiModel?.wonMobileImage?.let {
                wonMobileImage = it.toKmmImageModel()
            }
        }
    }

    fun mapToDomain(apiModel: ApiContestParticipationModel?): KmmContestParticipationModel? {
        if (apiModel == null) return null
        return KmmContestParticipationModel().apply {
            apiModel?.let {
                // Without an externalContestId the whole participation maps to null.
                externalContestId = it.externalContestId ?: return null

                userId = it.userId ?: ""
                guid = it.guid ?: 0
                contactPhone = it.contactPhone ?: ""
                participations = it.participations ?: 0

                if (it.contest != null) {
                    // The embedded contest can still end up null if it lacks its required dates.
                    contest = mapToDomain(it.contest)
                }

                setStatus(it.status ?: "")
                // Entries are scanned in order and each match overwrites the date, so the last
                // REGISTERED or ACCEPTED entry wins; for example, REGISTERED on d1 then REGISTERED
                // on d2 gives registeredDate d2. Other statuses are ignored.
                it.statusHistory?.forEach { value ->
                    val status = gr.valdato.kmmsharedmodule.communication.domain.KmmContestsParticipationStatusEnum.getEnum(
                        value.status ?: ""
                    )

                    if (status == KmmContestsParticipationStatusEnum.REGISTERED) {
                        registeredDate = value.date
                    }

                    if (status == KmmContestsParticipationStatusEnum.ACCEPTED) {
                        prizeAccepted = value.date
                    }
                }

                acceptanceDeadline = it.needsConfirmationTill
                // The prize is mapped only when present, so the model keeps its default prize
                // otherwise.
                it.prize?.let { prize = transform(it) }
            }
        }
    }
}
