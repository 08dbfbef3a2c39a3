/*
 * Connects a bottom sheet to a shared view model so that state, screen-specific events and common
 * base events reach the UI. initVM subscribes to the view model's three streams, keeps the
 * returned Closeable handles and then calls viewModel.init(). Base events are handled here:
 * closing, errors, loading, alerts, deep links and back-button locking. Subclasses handle the
 * state and their own events. onDestroyView closes the handles and destroys the view model before
 * the view goes.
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

abstract class BaseViewModelBottomSheet<VM : KmmBaseViewModel<out BaseViewModelPrefs, State, Flow>, State : BaseState, Flow, VB : ViewBinding> : BaseBottomSheetV2<VB>() {
    /**
     * The three handles come from watchScope in initVM and are closed together in
     * destroyAllWatchers. The safe calls skip any handle that was never set.
     */
    private var stateObserver: Closeable? = null
    private var flowObserver: Closeable? = null
    private var baseFlowObserver: Closeable? = null

    /**
     * Closes the subscriptions first, then tells the view model to tear down.
     */
    private fun destroyAllWatchers() {
        stateObserver?.close()
        flowObserver?.close()
        baseFlowObserver?.close()
        viewModel.onDestroy()
    }

    /**
     * Error and alert events are dropped silently when the host activity is not a BaseActivity.
     */
    private fun onFlowTriggered(event: KmmBaseEvent) {
        when (event) {
            is KmmBaseEvent.CloseEvent -> {
                dismiss()
            }

            is KmmBaseEvent.ErrorEvent -> {
                (activity as? BaseActivity?)?.handleError(event.error)
            }

            is KmmBaseEvent.LoadingEvent -> {
                showProgressBar(event.enable)
            }

            is KmmBaseEvent.ShowDialogEvent -> {
                (activity as? BaseActivity?)?.displayAlert(event.dialogModel,
                    false,
                    onDisplay = null)
            }

            is KmmBaseEvent.PostDeepLink -> {
                DeepLinkManager.sharedInstance.parseDeepLink(event.deepLink.uri) {
                    // Only a successful parse broadcasts DeeplinkLoadedEvent on the default
                    // EventBus.
                    if (it) {
                        Timber.d("Posting DeeplinkLoadedEvent")
                        EventBus.getDefault().post(DeeplinkLoadedEvent())
                    }
                }
            }

            is KmmBaseEvent.LockBackButton -> {
                // For example, isLocked = true gives isCancelable = false, so a back press or an
                // outside tap no longer dismisses the sheet.
                isCancelable = !event.isLocked
            }
        }
    }


    override fun initVM() {
        stateObserver = viewModel.viewState.watchScope {
            // Null states are skipped, so onUpdateState only sees non-null values.
            it?.let { state -> onUpdateState(state as State) }
        }
        flowObserver = viewModel.event.watchScope {
            onTriggerEvent(it as Flow)
        }
        baseFlowObserver = viewModel.baseFlow.watchScope {
            onFlowTriggered(it)
        }
        // init is called only after all three observers are attached.
        viewModel.init()
    }

    override fun initView() {

    }

    /**
     * Teardown runs before the superclass destroys the view.
     */
    override fun onDestroyView() {
        destroyAllWatchers()
        super.onDestroyView()
    }

    protected abstract val viewModel: VM
    abstract fun onUpdateState(state: State)
    abstract fun onTriggerEvent(event: Flow)

}
