/*
 * Provides an abstract DialogFragment that inflates a subclass-supplied ViewBinding and runs a
 * fixed setup order. onCreate picks the full-screen style when asked, onCreateDialog removes the
 * title, and onCreateView builds the binding, calls initView then initVM, and installs an inset
 * listener. onViewCreated calls initUI last, and onStart stretches the window over the whole
 * screen with a transparent background and colored status bar. Showing uses a state-loss-tolerant
 * add transaction, and every dismissal fires the optional callback after the base handling.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.showSafeDialog
import timber.log.Timber

/**
 * isFullScreen is fixed at construction and only read in onCreate to choose the frameless
 * full-screen style.
 */
abstract class BaseDialog<VB : ViewBinding>(private val isFullScreen: Boolean = false) : DialogFragment() {

    /**
     * Assigned only in onCreateView, so the initView, initVM and initUI hooks all run with it set;
     * the private setter keeps subclasses from replacing it.
     */
    protected var binding: VB? = null
        private set

    /**
     * Callback to be invoked after the dialog is dismissed
     * @see setOnDismissCallback
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Derived from the runtime subclass name, so each subclass gets its own tag in showDialog
     * while two instances of the same subclass share one.
     */
    private val showTag = this::class.java.simpleName

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    open fun initUI() {}
    open fun initVM() {}
    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen) {
            // setStyle has to run before the dialog is built in onCreateDialog, which is why it
            // sits in onCreate.
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must be called before any content is set on the window, so it is done
        // right after creation.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = getViewBinding(inflater, container)

        initView()
        initVM()

        // Getting navigationBars or ime as one type yields the larger bottom inset of the two: a
        // 48px navigation bar with a 300px keyboard open gives 300px of padding. Returning
        // CONSUMED stops child views from padding themselves again.
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime(),
                )
                root.updatePadding(bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart has shown the dialog, so its window exists here;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor set below to take
        // effect.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.let { updateSystemBarsWithRADColors(it) }
    }

    private fun updateSystemBarsWithRADColors(window: Window) {
        // Does nothing while detached from a context. When showLightStatusBar is true, both the
        // legacy light flag and isAppearanceLightStatusBars are set, giving dark status-bar icons;
        // otherwise only layout-fullscreen is set.
        context?.let { ctx ->
            val useDarkStatusBar = DarkModeUtils.showLightStatusBar(ctx)

            if (useDarkStatusBar) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            window.statusBarColor = getNeutralScheme().basicBackground.intColor

            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = useDarkStatusBar
        }
    }

    /**
     * Sets the height of [spaceStatusBar] to the status bar's height
     * */
    fun adjustTransferToolbar(spaceStatusBar: View?): View? {
        // A view with null layout params makes the cast throw; that and any other failure is
        // logged and the view is returned unchanged, so callers can chain on the result.
        try {
            spaceStatusBar?.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.height = AmountUtils.getStatusBarHeight()
                it.layoutParams = params
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return spaceStatusBar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isNavigationBarContrastEnforced exists from API 29; turning it off stops the system from
        // drawing a contrast scrim behind the navigation bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            dialog?.window?.isNavigationBarContrastEnforced = false
        }
        initUI()
    }

    /**
     * Sets a callback to be invoked after the dialog is dismissed.
     */
    @JvmName("updateOnDismissCallback")
    fun setOnDismissCallback(onDismissCallback: (() -> Unit)?) {
        // The JvmName keeps this method from clashing on the JVM with the setter generated for the
        // onDismissCallback property.
        this.onDismissCallback = onDismissCallback
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be added after the host has saved its state
        // instead of throwing, at the cost that the addition is not kept if that state is
        // restored.
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    fun showDialog(manager: FragmentManager?) {
        // A null manager shows nothing, without an error.
        manager ?: return
        showSafeDialog(manager, showTag)
    }

}
