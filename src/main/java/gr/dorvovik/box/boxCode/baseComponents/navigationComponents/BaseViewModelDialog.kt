/*
 * Connects a dialog to a shared view model in the same way as the bottom-sheet base. initVM
 * attaches observers for state, screen events and base events, then calls viewModel.init().
 * onDestroyView closes those observers and destroys the view model. Of the base events, this
 * dialog reacts only to close, error, alert and deep-link events. Loading, back-lock and any other
 * events fall into an empty branch.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import androidx.viewbinding.ViewBinding

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.Closeable
import gr.valdato.kmmsharedmodule.base.KmmBaseEvent
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

abstract class BaseViewModelDialog<VM : KmmBaseViewModel<out BaseViewModelPrefs, State, Flow>, State : BaseState, Flow, VB : ViewBinding> :
    BaseDialog<VB>() {
    /**
     * The handles are set in initVM and released in destroyAllWatchers. The safe calls tolerate
     * handles that were never set.
     */
    private var stateObserver: Closeable? = null
    private var flowObserver: Closeable? = null
    private var baseFlowObserver: Closeable? = null

    /**
     * The observers are closed before viewModel.onDestroy(), so teardown starts with no
     * subscriptions held.
     */
    private fun destroyAllWatchers() {
        stateObserver?.close()
        flowObserver?.close()
        baseFlowObserver?.close()
        viewModel.onDestroy()
    }

    /**
     * Screen-specific events go to onTriggerEvent, not here.
     */
    private fun onFlowTriggered(event: KmmBaseEvent) {
        when (event) {
            is KmmBaseEvent.CloseEvent -> {
                dismiss()
            }

            is KmmBaseEvent.ErrorEvent -> {
                (activity as? BaseActivity?)?.handleError(event.error)
            }

            is KmmBaseEvent.ShowDialogEvent -> {
                (activity as? BaseActivity)?.displayAlert(
                    event.dialogModel.title,
                    event.dialogModel.message,
                    event.dialogModel.okButtonString,
                    event.dialogModel.closeButtonString,
                    event.dialogModel.onOK,
                    event.dialogModel.onClose,
                    event.dialogModel.onRetry,
                    onDismiss = event.dialogModel.onDismiss,
                    isCancelable = event.dialogModel.isCancelable
                )
            }

            is KmmBaseEvent.PostDeepLink -> {
                DeepLinkManager.sharedInstance.parseDeepLink(event.deepLink.uri) {
                    // DeeplinkLoadedEvent is posted only when parsing reports success.
                    if (it) {
                        Timber.d("Posting DeeplinkLoadedEvent")
                        EventBus.getDefault().post(DeeplinkLoadedEvent())
                    }
                }
            }

            else -> {}
        }
    }


    override fun initVM() {
        stateObserver = viewModel.viewState.watchScope {
            // Null states are filtered out before onUpdateState.
            it?.let { state -> onUpdateState(state as State) }
        }
        flowObserver = viewModel.event.watchScope {
            onTriggerEvent(it as Flow)
        }
        baseFlowObserver = viewModel.baseFlow.watchScope {
            onFlowTriggered(it)
        }
        // The view model is initialised only after every observer is in place.
        viewModel.init()
    }

    override fun onDestroyView() {
        // Watchers are released before the superclass destroys the view.
        destroyAllWatchers()
        super.onDestroyView()
    }

    protected abstract val viewModel: VM
    abstract fun onUpdateState(state: State)
    abstract fun onTriggerEvent(event: Flow)

}
