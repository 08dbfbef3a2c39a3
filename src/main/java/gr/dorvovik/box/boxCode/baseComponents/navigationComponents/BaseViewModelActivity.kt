/*
 * Connects a shared KmmBaseViewModel to an Android screen. onCreate inflates the binding,
 * registers the result launchers, watches the model's state, event and base-event streams, and
 * only then calls viewModel.init so anything init emits is already watched. States go to
 * onUpdateState and screen-specific events to onTriggerEvent. Common events (close, error,
 * loading, dialogs, deep links, back locking) are handled here. onDestroy closes the three
 * subscriptions and then destroys the view model, before the base activity's own teardown.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.Closeable
import gr.valdato.kmmsharedmodule.base.KmmBaseEvent
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The view model's State and Flow parameters are the same ones the abstract handlers take, so each
 * stream reaches its handler with the exact type. shouldApplyBottomPadding is only passed on to
 * BaseActivity.
 */
abstract class BaseViewModelActivity<VM : KmmBaseViewModel<out BaseViewModelPrefs, State, Flow>, State : BaseState, Flow, VB : ViewBinding>(
    private val subscribeToEvents: Boolean = false,
    private val shouldApplyBottomPadding: Boolean = true
) : BaseActivity(shouldApplyBottomPadding) {

    /**
     * Set in onCreate before setContentView; anyone can read it, but only this class assigns it.
     */
    var binding: VB? = null
        private set
    private val className = this::class.java.simpleName

    /**
     * Handles returned by watchScope, kept so onDestroy can stop each subscription.
     */
    private var stateObserver: Closeable? = null
    private var eventObserver: Closeable? = null
    private var baseEventObserver: Closeable? = null


    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var activityIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Holds one pending callback: each launchActivity call replaces it, and a result from either
     * launcher goes to whichever callback was set last.
     */
    private var onActivityResultAction: ((ActivityResult) -> Unit)? = null

    abstract fun getViewBinding(): VB
    abstract fun onUpdateState(state: State)
    abstract fun onTriggerEvent(event: Flow)
    protected abstract val viewModel: VM

    private fun initActivityLauncher() {
        // registerForActivityResult has to run before the activity reaches STARTED, which is why
        // this is called from onCreate.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResultAction?.invoke(it)
            }
        activityIntentSenderLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                onActivityResultAction?.invoke(it)
            }
    }

    fun launchActivity(intent: Intent?, onResult: ((ActivityResult) -> Unit)?) {
        // The callback is stored even for a null intent, in which case nothing launches. If launch
        // throws, the fallback startActivity opens the screen but its result never reaches
        // onResult.
        onActivityResultAction = onResult
        try {
            intent?.let { activityLauncher?.launch(it) }
        } catch (e: Exception) {
            Timber.tag(className).e(e)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding?.root)
        initActivityLauncher()

        // Reads the abstract property once, so an implementation backed by a getter is evaluated a
        // single time during setup.
        val viewModel = this.viewModel

        // Null states are dropped, so onUpdateState only ever receives non-null values.
        stateObserver = viewModel.viewState.watchScope {
            it?.let { onUpdateState(it) }
        }

        eventObserver = viewModel.event.watchScope {
            onTriggerEvent(it)
        }

        baseEventObserver = viewModel.baseFlow.watchScope {
            onFlowTriggered(it)
        }

        viewModel.init()

        if (subscribeToEvents) {
            // Registration here pairs with the unregister in onDestroy; subscribeToEvents cannot
            // change, so both checks always agree.
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Handles the base events emitted by the view model
     */
    private fun onFlowTriggered(event: KmmBaseEvent) {
        when (event) {
            is KmmBaseEvent.CloseEvent -> onBackPressed()

            is KmmBaseEvent.ErrorEvent -> handleError(event.error)

            is KmmBaseEvent.LoadingEvent -> showProgressBar(event.enable)

            is KmmBaseEvent.ShowDialogEvent -> displayAlert(event.dialogModel, false, null)

            is KmmBaseEvent.PostDeepLink -> {
                // DeeplinkLoadedEvent is posted only when the parse callback reports true; a
                // failed parse posts nothing.
                DeepLinkManager.getSharedInstance().parseDeepLink(event.deepLink.uri) {
                    if (it) {
                        Timber.d("Posting DeeplinkLoadedEvent")
                        EventBus.getDefault().post(DeeplinkLoadedEvent())
                    }
                }
            }

            is KmmBaseEvent.LockBackButton -> {
                // Stores the lock state from the event in isBackButtonLocked.
                isBackButtonLocked = event.isLocked
            }
        }
    }

    override fun onDestroy() {
        // Cleared in onDestroy, not in onStop, so a stopped but living activity still counts as
        // running.
        isActivityIsRunning = false
        stateObserver?.close()
        eventObserver?.close()
        baseEventObserver?.close()
        // The model is destroyed after the observers are closed, so nothing it emits while tearing
        // down reaches this activity.
        viewModel.onDestroy()
        if (subscribeToEvents) {
            EventBus.getDefault().unregister(this)
        }
        Timber.tag(className).d("onDestroy")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Timber.tag(className).d("onPause")
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(className).d("onResume")
    }

    override fun onStart() {
        super.onStart()
        // Set each time the activity becomes visible again, pairing with the reset in onDestroy.
        isActivityIsRunning = true
        Timber.tag(className).d("onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.tag(className).d("onStop")
    }

    override fun showProgressBar(value: Boolean) {
        val progressView =
            try {
                // Returns early when the layout has no progressView or it is not a ProgressBar, so
                // screens without one ignore loading events.
                findViewById<View>(R.id.progressView) as? ProgressBar
            } catch (e: Exception) {
                null
            } ?: return

        progressView.setVisibleOrGone(value)
    }
}
