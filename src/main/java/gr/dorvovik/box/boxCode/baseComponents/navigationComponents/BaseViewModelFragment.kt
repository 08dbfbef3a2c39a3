/*
 * Connects a shared view model to a view-binding fragment. Each time the view is created, the
 * fragment watches the model's state, its screen-specific events and its common base events, and
 * only then calls init on the model. States go to onUpdateState, screen events go to
 * onTriggerEvent, and base events are handled here. Both view and fragment teardown close the
 * watchers and call the model's onDestroy. Launchers for activity results and permissions are
 * registered in onCreate and pass their results to stored callbacks.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.activities.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.valdato.radd.RADDThemeLiveDataHolder
import com.valdato.radd.tokens.RADDTheme

import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.Closeable
import gr.valdato.kmmsharedmodule.base.KmmBaseEvent
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * VM is bound to the same State and Flow types that subclasses receive, so both abstract handlers
 * get typed values without casts.
 */
abstract class BaseViewModelFragment<VM : KmmBaseViewModel<out BaseViewModelPrefs, State, Flow>, State : BaseState, Flow : Any, VB : ViewBinding>(
  private val subscribeToEvents: Boolean = false,
  private val adjustTransferToolbar: Boolean = true,
  private val showNavigation: Boolean = true,
  private val observeRADChanges: Boolean = false,
) :
  BaseBindingFragmentV2<VB>(
    subscribeToEvents = subscribeToEvents,
    showNavigation,
    adjustTransferToolbar
  ) {

  private val className = this.javaClass.simpleName
  val showTag = this.javaClass.simpleName

  protected abstract val viewModel: VM

  /**
   * These handles are replaced on every onCreateView and closed together by destroyAllWatchers.
   */
  private var stateObserver: Closeable? = null
  private var flowObserver: Closeable? = null
  private var baseFlowObserver: Closeable? = null

  private var mainRecyclerView: RecyclerView? = null

  private var permissionsLauncher: ActivityResultLauncher<String>? = null
  private var activityLauncher: ActivityResultLauncher<Intent>? = null
  /**
   * A result reaches whichever callback is stored when it arrives. While a callback is null, that
   * result is ignored.
   */
  private var onPermissionsResultAction: ((isGranted: Boolean) -> Unit)? = null
  private var onActivityResultAction: ((result: ActivityResult) -> Unit)? = null

  /**
   * Null handles are skipped. This runs from both onDestroyView and onDestroy, so a fragment whose
   * view and instance are both torn down reaches it more than once.
   */
  private fun destroyAllWatchers() {
    stateObserver?.close()
    flowObserver?.close()
    baseFlowObserver?.close()
    viewModel.onDestroy()
  }

  private fun initActivityLauncher() {
    activityLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResultAction?.invoke(result)
      }
  }

  private fun initPermissionsLauncher() {
    permissionsLauncher =
      registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        onPermissionsResultAction?.invoke(result)
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    Timber.tag(className).d("onCreate: ")
    // The launchers are registered here, during creation, rather than lazily when a result is
    // first needed.
    initActivityLauncher()
    initPermissionsLauncher()
  }

  open fun initView() {}
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    initView()

    // A null state is dropped, so onUpdateState only ever receives non-null values.
    stateObserver = viewModel.viewState.watchScope { state ->

      state?.let {
        onUpdateState(it)
      }
    }

    flowObserver = viewModel.event.watchScope { onTriggerEvent(it) }

    baseFlowObserver = viewModel.baseFlow.watchScope { onFlowTriggered(it) }

    // init is called after all three watchers are attached, so anything the model emits while it
    // starts has listeners.
    viewModel.init()
      return view

  }


  private var actionBeforeClose: () -> Unit = { closeFragment(parentFragmentManager) }

  /**
   * Dispatches the base events the model shares across screens. Event types not listed here fall
   * through and are ignored.
   */
  private fun onFlowTriggered(event: KmmBaseEvent) {
    when (event) {
      is KmmBaseEvent.CloseEvent -> {
        // A close request from the model follows the same path as a back press.
        onBackPressed()
      }
      is KmmBaseEvent.ErrorEvent -> {
        (activity as? BaseActivity)?.handleError(event.error)
      }
      is KmmBaseEvent.LoadingEvent -> {
        showProgressBar(event.enable)
      }
      is KmmBaseEvent.ShowDialogEvent -> {
        displayAlert(
          event.dialogModel.title,
          event.dialogModel.message,
          event.dialogModel.onOK,
          event.dialogModel.onClose,
          event.dialogModel.onRetry,
          true,
          false,
          null,
          event.dialogModel.okButtonString,
          event.dialogModel.closeButtonString,
          event.dialogModel.onDismiss,
          event.dialogModel.isCancelable
        )
      }
      is KmmBaseEvent.PostDeepLink -> {
        // DeeplinkLoadedEvent is posted only when the parse callback reports true. A false result
        // posts nothing.
        DeepLinkManager.sharedInstance.parseDeepLink(event.deepLink.uri) {
          if (it) {
            Timber.d("Posting DeeplinkLoadedEvent")
            EventBus.getDefault().post(DeeplinkLoadedEvent())
          }
        }
      }
      is KmmBaseEvent.LockBackButton -> {
        (activity as? BaseActivity)?.isBackButtonLocked = event.isLocked
      }
      else -> {}
    }
  }

  override fun onDestroy() {
    destroyAllWatchers()
    super.onDestroy()
  }

  override fun onDestroyView() {
    destroyAllWatchers()
    // The theme observers are removed before super tears down the view, since they were registered
    // against viewLifecycleOwner.
    if (observeRADChanges)
      RADDThemeLiveDataHolder.RADThemeLiveData.removeObservers(viewLifecycleOwner)
    super.onDestroyView()
  }

  open fun onRADChanges(theme: RADDTheme) {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The current theme colors are applied before the observer is attached. After that, later
    // theme values reach onRADChanges, but only when they are non-null.
    setupUIColorsFromRAD()
    Timber.tag(className).d("onViewCreated: ")
    if (observeRADChanges)
      RADDThemeLiveDataHolder.RADThemeLiveData.observe(viewLifecycleOwner) { theme ->
        theme?.let {
          onRADChanges(it)
        }
      }
  }

  override fun scrollToTop() {
    // Does nothing while no RecyclerView is stored.
    mainRecyclerView?.scrollToPosition(0)
  }

  abstract fun onUpdateState(state: State)
  abstract fun onTriggerEvent(event: Flow)

  fun setTitle(headerTitle: String) {
    setHeaderTitle(headerTitle)
  }

  override fun setupUIColorsFromRAD() {
    // The status-bar space is recolored first, and then the base class applies the rest of the
    // theme colors.
    updateStatusBarSpaceColor()
    super.setupUIColorsFromRAD()
  }

  protected fun updateStatusBarColorWithRAD(withAnimation: Boolean = false) {
    updateSystemBarsColorWithRAD(withAnimation)
  }
}
