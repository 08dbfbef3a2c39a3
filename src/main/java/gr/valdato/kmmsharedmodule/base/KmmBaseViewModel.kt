/*
 * Holds a screen's state, its one-off events and the common UI events (loader, back-button lock,
 * dialogs, errors, close, deep links) in three flows that the screen collects, and runs background
 * work in coroutines under one supervisor job. Subclasses supply prefs and coroutineContext, and
 * getPrefs lets a later setPrefs override the construction prefs. State changes go through
 * initState or updateState, one-off events through sendEvent, and each helper emits one
 * KmmBaseEvent on baseFlow. onDestroy cancels the running tasks, and new tasks can still be
 * started afterwards.
 */
package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.base.KmmDeepLinkUri
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Base of the shared view models: P the prefs the screen starts with, S its state, F its one-off
 * events. The screen watches viewState, event and baseFlow (loader, dialogs, errors, close, deep
 * links), calls init() once it watches them and onDestroy() when it goes away. Tasks run in
 * coroutineContext and are cancelled by onDestroy().
 */
abstract class KmmBaseViewModel<P : BaseViewModelPrefs, S : BaseState, F> : KmmBaseIntents, KoinComponent {

    /**
     * Prefs given at construction; getPrefs falls back to these whenever setPrefs has not stored a
     * non-null value.
     */
    abstract val prefs: P?
    abstract var coroutineContext: CoroutineContext

    /**
     * The backing flows stay private: outside code reads them only through the read-only wrappers
     * below and changes them only through the methods of this class.
     */
    private val stateFlow = createMultipleStateFlow<S>()
    private val eventFlow = createSingleEventFlow<F>()
    private val baseEventFlow = createSingleEventFlow<KmmBaseEvent>()

    val viewState: CommonStateFlow<S?> = stateFlow.asCommonFlow()
    val event: CommonSharedFlow<F> = eventFlow.asCommonFlow()
    val baseFlow: CommonSharedFlow<KmmBaseEvent> = baseEventFlow.asCommonFlow()

    /**
     * Parent of every task. As a SupervisorJob, one failing task cancels neither its siblings nor
     * this job, so later executeTask calls still run.
     */
    private val tasksJob = SupervisorJob()
    /**
     * Set only through setPrefs; null means the construction prefs apply.
     */
    private var updatedPrefs: P? = null

    val currentState: S?
        get() = stateFlow.value

    open fun init() {}

    override fun onDestroy() {
        // cancelChildren stops the running tasks but leaves tasksJob active. cancel() would
        // instead make every later executeTask return an already-cancelled job.
        tasksJob.cancelChildren()
    }

    fun getStateValue(): S? = stateFlow.value

    /**
     * The prefs given last through setPrefs, else the ones the view model was built with.
     */
    @JvmName("currentPrefs")
    fun getPrefs(): P? = updatedPrefs ?: prefs

    fun setPrefs(prefs: P?) {
        updatedPrefs = prefs
    }

    fun initState(state: S) {
        stateFlow.value = state
    }

    /**
     * The lambda gets the current value, which may be null, and its result replaces it, so
     * returning null clears the state. For example, { it?.copy(...) } leaves a null state null.
     */
    fun updateState(update: (S?) -> S?) {
        stateFlow.value = update(stateFlow.value)
    }

    fun sendEvent(event: F) {
        eventFlow.tryEmit(event)
    }

    /**
     * tasksJob is the later element of the sum, so it replaces any Job in coroutineContext and
     * onDestroy reaches every task. The lambda receives the new scope for launching child work.
     */
    fun executeTask(task: suspend (CoroutineScope) -> Unit): Job =
        CoroutineScope(coroutineContext + tasksJob).launch(block = task)

    /**
     * Like executeTask, but an exception of the task goes to onError instead of the scope.
     */
    fun executeTaskSafe(task: suspend (CoroutineScope) -> Unit, onError: (Exception) -> Unit): Job =
        executeTask {
            try {
                task(it)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                onError(ex)
            }
        }

    fun showLoader(show: Boolean) {
        baseEventFlow.tryEmit(KmmBaseEvent.LoadingEvent(show))
    }

    /**
     * The loader, with the back button locked while it shows.
     */
    fun showLoaderWithLock(show: Boolean) {
        // Loader first, then the lock, both with the same flag, so showing and hiding always
        // switch the pair together.
        showLoader(show)
        baseEventFlow.tryEmit(KmmBaseEvent.LockBackButton(show))
    }

    fun closeEvent() {
        baseEventFlow.tryEmit(KmmBaseEvent.CloseEvent)
    }

    fun postDeepLinkUri(deepLink: KmmDeepLinkUri) {
        baseEventFlow.tryEmit(KmmBaseEvent.PostDeepLink(deepLink))
    }

    fun handleError(error: KmmErrorWrapperModel) {
        baseEventFlow.tryEmit(KmmBaseEvent.ErrorEvent(error))
    }

    /**
     * Shows a dialog: action on the main button (primaryActionText), onCancel on the second one
     * (actionText), onCTAOnClick on a retry button. With showHideOnlyCancelButton only the second
     * button shows, and it runs action.
     */
    fun showDialog(
        title: String? = null,
        message: String,
        action: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onCTAOnClick: (() -> Unit)? = null,
        primaryActionText: String = getStringRes(MR.strings.ok_text),
        actionText: String = getStringRes(MR.strings.cancel_text),
        onDismiss: (() -> Unit)? = null,
        isCancelable: Boolean = true,
        showHideOnlyCancelButton: Boolean = false
    ) {
        // With showHideOnlyCancelButton the main button gets no handler and onCancel is dropped.
        // For example, action = retry and onCancel = back give onOK = null and onClose = retry.
        baseEventFlow.tryEmit(
            KmmBaseEvent.ShowDialogEvent(
                KmmShowDialogModel(
                    title = title,
                    message = message,
                    onOK = if (showHideOnlyCancelButton) null else action,
                    onClose = if (showHideOnlyCancelButton) action else onCancel,
                    onRetry = onCTAOnClick,
                    okButtonString = primaryActionText,
                    closeButtonString = actionText,
                    onDismiss = onDismiss,
                    isCancelable = isCancelable
                )
            )
        )
    }
}
