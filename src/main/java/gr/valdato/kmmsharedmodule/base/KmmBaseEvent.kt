/*
 * Lists the events that can be emitted: close, loading on or off, post a deep link, show a dialog,
 * report an error, and lock or unlock the back button. Being sealed, a `when` over it can be
 * checked as exhaustive.
 */
package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.utils.base.KmmDeepLinkUri

sealed class KmmBaseEvent {
    data object CloseEvent: KmmBaseEvent()
    data class LoadingEvent(val enable: Boolean): KmmBaseEvent()
    data class PostDeepLink(val deepLink: KmmDeepLinkUri): KmmBaseEvent()
    data class ShowDialogEvent(val dialogModel: KmmShowDialogModel): KmmBaseEvent()
    data class ErrorEvent(val error: KmmErrorWrapperModel): KmmBaseEvent()
    data class LockBackButton(val isLocked: Boolean): KmmBaseEvent()
}
