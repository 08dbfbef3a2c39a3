/*
 * Wraps the supermarket loyalty card web calls so callers get one uniform results lambda instead
 * of raw responses. Each companion function either builds a BaseCallback or passes a named closure
 * class to the matching Webservices call. When that call completes, onResponse or onFailure maps
 * the outcome to a RepositoryResult: Remote with data, ServerError with a wrapped server error in
 * the last slot, or Error with the wrapped Throwable in the error slot. The card list fetch, token
 * check and login also write into the shared UserSingleton before notifying the caller. No
 * function waits for its result; each reports only through results.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardEmailRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiGetSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiLoginSmCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SMOtpReasonType
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateEmailSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CreateSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSmCardsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendOtpResponse
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

/**
 * Calls go only through the companion functions; the class body itself declares no members or
 * state.
 */
class SMCardsRepository : Repository() {
    companion object {
        /**
         * Fetches the user's card list. On success the list replaces UserSingleton.loyaltyCards
         * and is passed to results. A response that is unsuccessful and carries no error matches
         * neither branch, so results is not called in that case.
         */
        fun getUserSmCards(
            results: (
                resultData: ArrayList<KmmSMLoyaltyCard>?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {

            // A fresh anonymous callback is created for each call so that it captures this call's
            // results lambda; concurrent fetches share only the singleton write.
            val callback = object : BaseCallback<GetSmCardsResponse, Throwable>() {
                override fun onResponse(response: GetSmCardsResponse?) {
                    // The BaseCallback handling runs first, before results is called; every
                    // override below keeps this order.
                    super.onResponse(response)
                    if (response != null && response.isSuccessful) {
                        // A null list is cached as an empty list, but results still receives the
                        // raw value. For example, when loyaltyCards is null the singleton holds an
                        // empty list while resultData is null.
                        UserSingleton.getSharedInstance().loyaltyCards = response.loyaltyCards ?: arrayListOf()
                        results(response.loyaltyCards, RepositoryResult.Remote, null, null)
                    } else if (response?.error != null) {
                        // The server error is wrapped and passed in the last (serverError) slot,
                        // leaving error null; this split lets callers tell server-reported
                        // failures from failures delivered as a Throwable.
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    // Failures that Webservices reports as a Throwable go in the error slot with
                    // resultType Error, leaving serverError null.
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                }
            }
            Webservices.getSMCards(callback = callback)
        }

        /**
         * Success requires a non-null smCardId as well as isSuccessful, and only that id, not the
         * whole response, is returned.
         */
        fun createSMCard(
            request: ApiCreateSMCardRequest, results: (
                resultData: String?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {

            val callback = object : BaseCallback<CreateSMCardResponse, Throwable>() {
                override fun onResponse(response: CreateSMCardResponse?) {
                    super.onResponse(response)
                    // If the server reports success but omits smCardId and also sends no error,
                    // neither branch runs and results is never called.
                    if (response != null && response.isSuccessful && response.smCardId != null) {
                        results(response.smCardId, RepositoryResult.Remote, null, null)
                    } else if (response?.error != null) {
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                }
            }
            Webservices.createSMLoyaltyCard(request = request, callback = callback)
        }

        /**
         * Removes the card identified by smCardId and supermarket; results carries only the
         * outcome, with no data. The UserSingleton card cache is not changed by this function.
         */
        fun deleteSMCard(
            smCardId: String,
            supermarket: String,
            results: (
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {
            val callback = object : BaseCallback<BaseResponse, Throwable>() {
                override fun onResponse(response: BaseResponse?) {
                    super.onResponse(response)
                    if (response != null && response.isSuccessful) {
                        results(RepositoryResult.Remote, null, null)
                    } else if (response?.error != null) {
                        results(RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    results(RepositoryResult.Error, ErrorWrapperModel(error), null)
                }
            }
            Webservices.deleteSMCard(smCardId = smCardId, supermarket = supermarket, callback = callback)
        }

        /**
         * Looks up one card through getSMLoyaltyCard and, on success, adds it to UserSingleton
         * before reporting it to the caller.
         */
        fun checkSMCardToken(
            request: ApiGetSMCardRequest,
            results: (resultData: KmmSMLoyaltyCard?, resultType: RepositoryResult, error: ErrorWrapperModel?, serverError: ErrorWrapperModel?) -> Unit
        ) {

            val callback = object : BaseCallback<GetSMCardResponse, Throwable>() {
                override fun onResponse(response: GetSMCardResponse?) {
                    super.onResponse(response)
                    if (response != null && response.isSuccessful && response.loyaltyCard != null) {
                        response.loyaltyCard?.let {
                            // The card is added to the shared singleton before results runs, so
                            // code that reacts to results already finds it in the cache.
                            UserSingleton.getSharedInstance().addSmLoyaltyCard(it)
                            results(response.loyaltyCard, RepositoryResult.Remote, null, null)
                        }
                    } else if (response?.error != null) {
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    results(null, RepositoryResult.ServerError, ErrorWrapperModel(error), null)
                }
            }
            Webservices.getSMLoyaltyCard(request = request, callback = callback)
        }

        /**
         * Same response handling as checkSMCardToken, but for the login endpoint. Both decode into
         * GetSMCardResponse, and both add the returned card to UserSingleton.
         */
        fun loginSMCard(
            request: ApiLoginSmCardRequest,
            results: (resultData: KmmSMLoyaltyCard?, resultType: RepositoryResult, error: ErrorWrapperModel?, serverError: ErrorWrapperModel?) -> Unit
        ) {

            val callback = object : BaseCallback<GetSMCardResponse, Throwable>() {
                override fun onResponse(response: GetSMCardResponse?) {
                    super.onResponse(response)
                    if (response != null && response.isSuccessful && response.loyaltyCard != null) {
                        response.loyaltyCard?.let {
                            UserSingleton.getSharedInstance().addSmLoyaltyCard(it)
                            results(response.loyaltyCard, RepositoryResult.Remote, null, null)
                        }
                    } else if (response?.error != null) {
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                }
            }
            Webservices.loginSMLoyaltyCard(request = request, callback = callback)
        }

        /**
         * Returns the whole response so callers get both smCardId and customerToken. Success
         * requires both to be non-null.
         */
        fun createSMCardWithEmail(
            request: ApiCreateSMCardEmailRequest, results: (
                resultData: CreateEmailSMCardResponse?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {

            val callback = object : BaseCallback<CreateEmailSMCardResponse, Throwable>() {
                override fun onResponse(response: CreateEmailSMCardResponse?) {
                    super.onResponse(response)
                    // For example, isSuccessful true with smCardId set but customerToken null
                    // falls through to the error check; if error is also null, results is not
                    // called.
                    if (response != null && response.isSuccessful && (response.smCardId != null && response.customerToken != null)) {
                        results(response, RepositoryResult.Remote, null, null)
                    } else if (response?.error != null) {
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                }
            }
            Webservices.createSMLoyaltyEmailCard(request = request, callback = callback)
        }

        /**
         * Passes a named closure class instead of an inline callback. How the response is mapped
         * onto results is defined in SMCardsRepositoryCompanionSendOTPClosure, not in this file.
         */
        fun sendOTP(
            smCardId: String, supermarket: String, reason: SMOtpReasonType, results: (
                resultData: SendOtpResponse?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {
            Webservices.sendSMCardOtp(
                smCardId = smCardId, supermarket = supermarket, reason = reason,
                callback = SMCardsRepositoryCompanionSendOTPClosure(results)
            )
        }

        /**
         * Unlike createSMCardWithEmail, success here needs only isSuccessful. The whole
         * SendEmailOtpResponse is passed through without checking any of its fields.
         */
        fun sendEmailOTP(
            email: String, supermarket: String, reason: SMOtpReasonType, results: (
                resultData: SendEmailOtpResponse?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {

            val callback = object : BaseCallback<SendEmailOtpResponse, Throwable>() {
                override fun onResponse(response: SendEmailOtpResponse?) {
                    super.onResponse(response)
                    if (response != null && response.isSuccessful) {
                        results(response, RepositoryResult.Remote, null, null)
                    } else if (response?.error != null) {
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response?.error))
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    results(null, RepositoryResult.Error, ErrorWrapperModel(error), null)
                }
            }
            Webservices.sendEmailSMCardOtp(email = email, supermarket = supermarket, reason = reason, callback = callback)
        }

        /**
         * Calls resendSMCardPassword with the card id and supermarket. As with sendOTP, the
         * outcome mapping lives in the closure class it passes.
         */
        fun sendPinReminder(
            smCardId: String, supermarket: String, results: (
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {
            Webservices.resendSMCardPassword(
                smCardId = smCardId, supermarket = supermarket,
                callback = SMCardsRepositoryCompanionSendPinReminderClosure(results)
            )
        }

        /**
         * Verifies an OTP for msisdn at the given supermarket. saveLoyaltyCard is forwarded
         * unchanged to Webservices, and result handling is left to
         * SMCardsRepositoryCompanionVerifyOTPClosure.
         */
        fun verifyOTP(
            msisdn: String,
            otp: String,
            supermarket: String,
            saveLoyaltyCard: Boolean,
            results: (
                resultData: KmmSMLoyaltyCard?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {
            Webservices.verifySMCardOtp(
                msisdn = msisdn, otp = otp, supermarket = supermarket, saveLoyaltyCard = saveLoyaltyCard,
                callback = SMCardsRepositoryCompanionVerifyOTPClosure(results)
            )
        }

        /**
         * Email counterpart of verifyOTP. It sends otpId together with otpCode instead of a phone
         * number and code, and forwards saveLoyaltyCard unchanged to the same kind of
         * closure-based callback.
         */
        fun verifyEmailOTP(
            email: String,
            otpId: String,
            otpCode: String,
            supermarket: String,
            saveLoyaltyCard: Boolean,
            results: (
                resultData: KmmSMLoyaltyCard?,
                resultType: RepositoryResult,
                error: ErrorWrapperModel?,
                serverError: ErrorWrapperModel?
            ) -> Unit
        ) {
            Webservices.verifySMCardEmailOtp(
                email = email, otpId = otpId, otpCode = otpCode, supermarket = supermarket, saveLoyaltyCard = saveLoyaltyCard,
                callback = SMCardsRepositoryCompanionVerifyEmailOTPClosure(results)
            )
        }

    }
}
