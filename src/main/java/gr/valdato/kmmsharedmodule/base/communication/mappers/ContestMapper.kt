/*
 * Converts contest, prize and participation responses into domain models, and participations reuse
 * the contest and prize conversions for their nested parts. Colour and rich-text pieces go through
 * ConfigurationMapper, and filter data goes through GeneralFilterMapper. Both mapToDomain
 * overloads return null when a required field is missing. Because apply is inline, a return null
 * inside it exits the whole function, and the partly filled model is discarded.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestParticipationModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestPrizeModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiContestResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmColorModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestPrizeModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestsParticipationStatusEnum

object ContestMapper {
    fun mapToDomain(apiModel: ApiContestResponse?): KmmContestModel? {
        apiModel ?: return null
        return KmmContestModel().apply {
            id = apiModel.id.orEmpty()
            title = apiModel.title.orEmpty()
            slug = apiModel.slug.orEmpty()
            termsUrl = apiModel.termsUrl.orEmpty()
            enabled = apiModel.enabled
            shareImage = apiModel.shareImage
            // A present colour that ConfigurationMapper cannot map falls back to a default
            // KmmColorModel; an absent colour leaves the field untouched.
            apiModel.backgroundColor?.let{ backgroundColour = ConfigurationMapper.mapToDomain(apiModel = it) ?: KmmColorModel()}
            apiModel.textColor?.let{ textColour = ConfigurationMapper.mapToDomain(apiModel = it) ?: KmmColorModel()}
            // The begin, end and expiration dates and the external contest id are required: if any
            // one of them is missing, the whole contest maps to null.
            beginDate = apiModel.beginDate ?: return null
            endDate = apiModel.endDate ?: return null
            expirationDate = apiModel.expirationDate ?: return null
            externalContestId = apiModel.externalContestId ?: return null
            detailsHasLightStatusBar = apiModel.detailsHasLightStatusBar ?: false
            // Description pieces are appended, in response order, to the lists the new model
            // already holds.
            apiModel.description?.forEach { description.add(ConfigurationMapper.mapToDomain(it)) }
            apiModel.wonDescription?.forEach { wonDescription.add(ConfigurationMapper.mapToDomain(it)) }
            apiModel.expiredContestDescription?.forEach { this.expiredContestDescription.add(ConfigurationMapper.mapToDomain(it)) }
            apiModel.detailsImageMobile?.let { detailsImageMobile = it.toKmmImageModel() }
            apiModel.mobileImage?.let { mobileImage = it.toKmmImageModel() }

            generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
        }
    }

    /**
     * Accepts null and still returns a prize, with id 0, an empty type and null coupon fields.
     */
    fun transform(apiModel: ApiContestPrizeModel?): KmmContestPrizeModel {
        return KmmContestPrizeModel().apply {
            externalContestId= apiModel?.externalContestId ?: 0L
            coupon = apiModel?.coupon
            couponExpiration = apiModel?.couponExpiration
            type = apiModel?.type.orEmpty()
            apiModel?.wonDescription?.forEach {
                wonDescription.add(ConfigurationMapper.mapToDomain(it))
            }
            apiModel?.wonMobileImage?.let {
                wonMobileImage = it.toKmmImageModel()
            }
        }
    }

    fun mapToDomain(apiModel: ApiContestParticipationModel?): KmmContestParticipationModel? {
        apiModel ?: return null
        return KmmContestParticipationModel().apply {
            apiModel.let {
                // Without an external contest id, the participation maps to null.
                externalContestId = it.externalContestId ?: return null
                userId = it.userId.orEmpty()
                guid = it.guid ?: 0L
                contactPhone = it.contactPhone.orEmpty()
                participations = it.participations ?: 0
                // The nested contest goes through the contest overload, so it ends up null if that
                // contest lacks a required date or id.
                apiModel.contest?.let { contest = mapToDomain(it) }
                status = it.status.orEmpty()
                // Each history entry is checked on its own, so when several entries share a status
                // the last one's date wins; statuses other than REGISTERED and ACCEPTED are
                // ignored.
                it.statusHistory?.forEach {history ->
                    if (KmmContestsParticipationStatusEnum.getEnum(history.status.orEmpty()) == KmmContestsParticipationStatusEnum.REGISTERED)
                        registeredDate = history.date
                    if (KmmContestsParticipationStatusEnum.getEnum(history.status.orEmpty()) == KmmContestsParticipationStatusEnum.ACCEPTED)
                        prizeAccepted = history.date
                }
                acceptanceDeadline = it.needsConfirmationTill
                it.prize?.let { prize ->
                    this.prize = transform(apiModel = prize)
                }
            }
        }
    }
}
