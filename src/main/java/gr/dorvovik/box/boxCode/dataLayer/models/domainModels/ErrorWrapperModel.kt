/*
 * Wraps one of three error sources (a throwable, a wave error model or a GenericResponse) and
 * turns it into a title, a message and a session-expiry flag for the user. Each constructor fills
 * one source field and sets type. The public getters pick a private overload by type, and fall
 * back to shared default strings when the field is null or gives nothing usable. A
 * WaveResponseThrowable is unwrapped into its error model, so it is handled as a wave error rather
 * than as a throwable. The expiry check reads only the wave error model.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.exception.WaveResponseThrowable
import gr.dorvovik.id.sdk.core.models.GenericResponse
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.isNetworkAvailable
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.net.BindException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.channels.ClosedChannelException

class ErrorWrapperModel {

    /**
     * Each constructor sets at most one of these three fields, and the title and message getters
     * read only the field that matches type; assigning a field later without changing type does
     * not change their output.
     */
    var androidOrRealmError: Throwable? = null
    var waveResponseError: BaseErrorModel? = null
    var dorvovikIdResponseError: GenericResponse? = null

    companion object {
        /**
         * Resolved once, when the companion is first initialized, then shared by every instance
         * and by the private fallbacks below.
         */
        private val defaultTitle = getStringRes(MR.strings.generalFailureError)
        private val defaultMessage = getStringRes(MR.strings.box_default_error_message)

        /**
         * Builds a new instance on each call; passing a WaveResponseThrowable keeps type as
         * WaveResponseError, with waveResponseError taken from the throwable's errorModel.
         */
        fun getDefaultError(): ErrorWrapperModel {
            return ErrorWrapperModel(WaveResponseThrowable(null))
        }

        // read as ErrorWrapperModel.defaultError
        val defaultError: ErrorWrapperModel @JvmName("defaultErrorValue") get() = getDefaultError()

        fun getDefaultTitle(): String {
            return defaultTitle
        }

        fun getDefaultMessage(): String {
            return defaultMessage
        }
    }

    /**
     * This default stays in place for the WaveResponseThrowable branch and for the
     * KmmErrorWrapperModel constructor; if waveResponseError is null, the getters then return the
     * defaults.
     */
    var type: ErrorType = ErrorType.WaveResponseError

    /**
     * A null throwable takes the else branch, which gives AndroidOrRealmError with a null field
     * and so yields the default title and message.
     */
    constructor(androidOrRealmError: Throwable?) {
        if (androidOrRealmError is WaveResponseThrowable) {
            waveResponseError = androidOrRealmError.errorModel
        } else {
            this.androidOrRealmError = androidOrRealmError
            type = ErrorType.AndroidOrRealmError
        }
    }

    constructor(waveResponseError: BaseErrorModel?) {
        this.waveResponseError = waveResponseError
        type = ErrorType.WaveResponseError
    }

    constructor(dorvovikIdResponseError: GenericResponse?) {
        this.dorvovikIdResponseError = dorvovikIdResponseError
        type = ErrorType.DorvovikIdResponseError
    }

    constructor(kmmErrorWrapperModel: KmmErrorWrapperModel) {
        // the shared model's details are not carried over
    }

    private fun dorvovikIdSessionDidExpire() : Boolean {
        // Reads the wave model's status, not dorvovikIdResponseError, so a 401 only counts when it
        // arrives as a wave error.
        return waveResponseError?.status == 401
    }

    private fun waveSessionDidExpire() : Boolean {
        return waveResponseError?.isExpired() ?: false
    }

    /**
     * Starts from defaultMessage and replaces it only when the field named by type is non-null;
     * e.g. type AndroidOrRealmError holding a SocketTimeoutException while online yields the
     * timeout string.
     */
    fun getErrorMessage() : String {
        var message = defaultMessage

        if (type == ErrorType.AndroidOrRealmError) {
            androidOrRealmError?.let {
                message = getErrorMessage(it)
            }
        }

        if (type == ErrorType.WaveResponseError) {
            waveResponseError?.let {
                message = getErrorMessage(it)
            }
        }

        if (type == ErrorType.DorvovikIdResponseError) {
            dorvovikIdResponseError?.let {
                message = getErrorMessage(it)
            }
        }

        return message
    }

    /**
     * The defaultTitle argument is returned only when the field for type is null; a non-null field
     * that gives no title falls back to the companion's default, not to this argument.
     */
    fun getErrorTitle(defaultTitle: String = getDefaultTitle()) : String {
        if (type == ErrorType.AndroidOrRealmError) {
            androidOrRealmError?.let {
                return getErrorTitle(it)
            }
        }
        if (type == ErrorType.WaveResponseError) {
            waveResponseError?.let {
                return getErrorTitle(it)
            }
        }
        if (type == ErrorType.DorvovikIdResponseError) {
            dorvovikIdResponseError?.let {
                return getErrorTitle(it)
            }
        }
        return defaultTitle
    }

    private fun getErrorTitle(androidOrRealmError: Throwable?) : String {
        return defaultTitle
    }


    private fun getErrorMessage(androidOrRealmError: Throwable?) : String {
        androidOrRealmError ?: return defaultMessage
        // Runs before the type match, so while offline every throwable, network-related or not,
        // maps to the no-internet message.
        if (!isNetworkAvailable()) {
            return getStringRes(MR.strings.error_msg_no_internet)
        }
        // Branches match in order. ConnectException and BindException are subclasses of
        // SocketException, so listing them first gives them the connection message rather than the
        // timeout one.
        when (androidOrRealmError) {
            is ConnectException,
            is UnknownHostException,
            is ClosedChannelException,
            is UnknownServiceException,
            is BindException -> {
                return getStringRes(MR.strings.error_msg_connection)
            }
            is SocketTimeoutException,
            is SocketException -> {
                return getStringRes(MR.strings.error_msg_timeout)
            }
        }
        return defaultMessage
    }

    private fun getErrorMessage(fromWaveResponseError: BaseErrorModel?) : String {

        // A non-empty userMessage wins over the code check; e.g. code "400" with userMessage "Try
        // again" returns "Try again", while code "400" with an empty userMessage returns the
        // user-not-found string.
        if (fromWaveResponseError?.userMessage.isNullOrEmpty().not()) {
            return fromWaveResponseError?.userMessage!!
        } else if (fromWaveResponseError?.code == "400") {
            return getStringRes(MR.strings.error_msg_user_not_found)
        } else {
            return defaultMessage
        }
    }

    private fun getErrorTitle(fromWaveResponseError: BaseErrorModel?) : String {
        // A null or empty userTitle falls back to the companion's defaultTitle.
        return fromWaveResponseError?.userTitle.takeIf {
            !it.isNullOrEmpty()
        } ?: defaultTitle
    }

    private fun getErrorMessage(fromDorvovikIdResponseError: GenericResponse?) : String {
        // A non-empty responseDesc is returned as it is; a null or empty one gives defaultMessage.
        return fromDorvovikIdResponseError?.responseDesc.takeIf {
            !it.isNullOrEmpty()
        } ?: defaultMessage
    }

    private fun getErrorTitle(fromDorvovikIdResponseError: GenericResponse?) : String {
        return defaultTitle
    }

    /**
     * Both checks read waveResponseError, so instances built from a non-wave throwable or from a
     * GenericResponse always return false; the 401 check runs first, and when it passes isExpired
     * is not called.
     */
    fun sessionDidExpire() : Boolean {

        if (dorvovikIdSessionDidExpire()) {
            return true
        }

        if (waveSessionDidExpire()) {
            return true
        }

        return false
    }
}
