/*
 * Wraps a failure into what a screen needs to show it or react to it. The four constructors cover
 * four sources: plain defaults, an error raised locally with a status, an error body from the
 * server, or a thrown exception with an optional connectivity check. Title and message are set at
 * construction. errorDialog shows new texts only after setDialog rebuilds it, and setRetryAction
 * replaces the dialog with a retry-only model.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.KmmShowDialogModel
import gr.valdato.kmmsharedmodule.base.resourceUtils.orElse
import gr.valdato.kmmsharedmodule.communication.isNetworkAvailable
import gr.valdato.kmmsharedmodule.communication.repositories.KmmHttpStatus
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class KmmErrorWrapperModel {

    private var title = MR.strings.generalFailureError.getStringRes()
    private var message = MR.strings.box_default_error_message.getStringRes()
    /**
     * Built when the fields initialise, before any constructor body runs. So texts that a
     * constructor overrides reach the dialog only after setDialog.
     */
    var errorDialog: KmmShowDialogModel = KmmShowDialogModel(title = title, message = message, onOK = {})
        private set
    var showDialog = true
        private set
    var errorModel: KmmBaseResponse.ErrorModel? = null
        private set

    var isInternetConnectionError = false
        private set
    private var exception: Throwable? = null
    var apiKmmResponseStatus: KmmHttpStatus? = null
        private set
    var errorEnumType: KmmErrorEnumType? = null
        private set

    constructor()

    /**
     * An error raised on this side (no error body came back): keeps the status and the kind of
     * failure, with the default dialog texts.
     */
    constructor(emptyErrorModel: Boolean, apiKmmResponseStatus: KmmHttpStatus, errorEnumType: KmmErrorEnumType) {
        // The status code feeds sessionDidExpire; for example, code 401 makes it return true.
        if (!emptyErrorModel) this.errorModel = KmmBaseResponse.ErrorModel(status = apiKmmResponseStatus.code)
        this.apiKmmResponseStatus = apiKmmResponseStatus
        this.errorEnumType = errorEnumType
    }

    constructor(errorModel: KmmBaseResponse.ErrorModel?) {
        this.errorModel = errorModel
        // Combines the body's user title with the default string through orElse.
        this.title = errorModel?.userTitle orElse MR.strings.generalFailureError.getStringRes()
        this.message = errorModel?.userMessage orElse MR.strings.box_default_error_message.getStringRes()
    }

    constructor(exception: Throwable?, checkInternetConnection: Boolean) {
        // Connectivity is checked only when asked. When offline, only the message changes and the
        // title stays the general failure text.
        if (checkInternetConnection && !isNetworkAvailable()) {
            isInternetConnectionError = true
            message = MR.strings.device_offline_try_again.getStringRes()
        }
        this.exception = exception
    }

    fun setDialog(
        onOK: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        okButtonString: String = MR.strings.ok_text.getStringRes(),
        closeButtonString: String = MR.strings.close_text.getStringRes(),
        onDismiss: (() -> Unit)? = null,
        isCancelable: Boolean = false
    ): KmmErrorWrapperModel {
        // Uses the current title and message and returns this, so calls can be chained.
        errorDialog = KmmShowDialogModel(title, message, onOK, onClose, onRetry, okButtonString, closeButtonString, onDismiss, isCancelable)
        return this
    }

    fun setRetryAction(onRetry: () -> Unit): KmmErrorWrapperModel {
        // Turns the dialog off and keeps only the retry callback, with empty texts.
        showDialog = false
        errorDialog = KmmShowDialogModel("", "", null, null, onRetry, "", "", null, false)
        return this
    }

    /**
     * False whenever errorModel is null, as after the no-argument and exception constructors.
     */
    fun sessionDidExpire(): Boolean = errorModel?.status == 401

    override fun toString(): String {
        return "$errorModel  $exception"
    }

    /**
     * The kind of a failure raised on this side.
     */
    enum class KmmErrorEnumType {
        LocalDatabaseFatal
    }
}
