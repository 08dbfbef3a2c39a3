/*
 * Holds the title, message and dialog to show for a failure, built from a plain message, a server
 * ErrorModel, or a thrown exception with an optional offline check. Title and message start as
 * localized generic error strings and each constructor overrides them. setDialog and
 * setRetryAction return the same instance, so calls can be chained after construction.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmShowDialogModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.isNetworkAvailable
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.resourceUtils.orElse

class KmmErrorWrapperModel {
    var title: String = getStringRes(MR.strings.generalFailureError)
    var message: String = getStringRes(MR.strings.box_default_error_message)
    /**
     * Created during property initialization, before any secondary constructor body runs, so it
     * holds the default title and message until setDialog rebuilds it.
     */
    var errorDialog: KmmShowDialogModel = KmmShowDialogModel(title, message, onOK = {})
    var showDialog: Boolean = true
        private set
    var errorModel: KmmBaseResponse.ErrorModel? = null
        private set
    var isInternetConnectionError: Boolean = false
        private set
    var exception: Throwable? = null

    /**
     * True only when an ErrorModel exists and its status is 401; false when there is no
     * ErrorModel.
     */
    fun sessionDidExpire() = errorModel?.let {
        it.status == 401
    } ?: false

    fun setDialog(
        onOK: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        okButtonString: String = getStringRes(MR.strings.ok_text),
        closeButtonString: String = getStringRes(MR.strings.close_text),
        onDismiss: (() -> Unit)? = null,
        isCancelable:Boolean = false
    ): KmmErrorWrapperModel {
        // Reads title and message at call time, so values set by a constructor or by callers
        // beforehand appear in the dialog.
        errorDialog = KmmShowDialogModel(title, message, onOK, onClose, onRetry, okButtonString, closeButtonString, onDismiss, isCancelable)
        return this
    }

    fun setRetryAction(onRetry: () -> Unit):KmmErrorWrapperModel{
        // Suppresses the dialog and keeps only the retry callback, with empty texts and no other
        // actions.
        showDialog = false
        errorDialog = KmmShowDialogModel("", "", null, null, onRetry, "", "", null, false)
        return this
    }

    constructor()

    constructor(errorMessage: String) {
        message = errorMessage
    }

    constructor(errorModel: KmmBaseResponse.ErrorModel?) {
        this.errorModel = errorModel
        // A null model or null user fields fall back to the same generic strings used by default.
        title = errorModel?.userTitle.orElse(getStringRes(MR.strings.generalFailureError))
        message = errorModel?.userMessage.orElse(getStringRes(MR.strings.box_default_error_message))
    }

    constructor(exception: Throwable?, checkInternetConnection:Boolean) {
        // Only when the check is requested and the network is down is the error flagged as offline
        // and the message replaced. The title stays generic.
        if (checkInternetConnection && !isNetworkAvailable()) {
            this.isInternetConnectionError = true
            this.message = getStringRes(MR.strings.device_offline_try_again)
        }
        this.exception = exception
    }

    override fun toString(): String {
        return "$errorModel  $exception"
    }
}
