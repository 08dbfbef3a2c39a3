/*
 * Shared behaviour for the SDK's activities, layered on AppCompatActivity. onCreate binds the
 * toolbar views once a layout exists, and showLoading and hideLoading toggle a view with id
 * loading. The showError overloads turn a RequestFailedException or plain text into a dialog on
 * the UI thread. checkForPermission either reports an existing grant at once, or stores its
 * listener in permissionsListener until onRequestPermissionsResult delivers the answer and clears
 * it. getTopFragment lets Back reach the fragment on top when it implements
 * OnBackPressedFragmentListener.
 */
package gr.dorvovik.id.sdk.ui.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.GetPermissionsListener
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.setLanguageA11yToRootView

/**
 * Base of the SDK's activities: the toolbar title and close button, a loading indicator, error
 * dialogs, the fragment on top of the stack, and runtime permission checks.
 */
abstract class BaseActivity : AppCompatActivity() {

    @JvmField
    var toolbarTitleView: TextView? = null

    @JvmField
    var actionClose: ImageView? = null

    /**
     * Only one pending request is tracked. A second checkForPermission before the first result
     * replaces the earlier listener, which then never hears back.
     */
    private var permissionsListener: GetPermissionsListener? = null

    /** Whether the screen shows its close button (the toolbar's close). */
    protected open fun showClose(): Boolean = false

    /** The text of the toolbar title, for screens that set it from here. */
    protected open fun getToolbarTitle(): String? = null

    /**
     * Screens that set their layout before this runs get the toolbar title and close button bound
     * here; the close button shows when showClose() says so and closes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // peekDecorView does not create the window's decor, so this only detects whether a layout
        // was set before super.onCreate. If none was, the toolbar views stay unbound.
        if (window.peekDecorView() == null) {
            return
        }
        toolbarTitleView = findViewById(R.id.toolbar_title)
        actionClose = findViewById(R.id.close)
        // showClose() is read during onCreate, so an override must not depend on state that a
        // subclass sets later.
        actionClose?.visibility = if (showClose()) View.VISIBLE else View.GONE
        actionClose?.setOnClickListener { finish() }
    }

    /**
     * Looked up on every call rather than cached. Without a view with id loading, showing and
     * hiding do nothing.
     */
    private fun progressBar(): ProgressBar? = findViewById(R.id.loading)

    open fun showLoading() {
        ContextUtils.hideKeyboard(this)
        runOnUiThread { progressBar()?.visibility = View.VISIBLE }
    }

    open fun hideLoading() {
        runOnUiThread { progressBar()?.visibility = View.GONE }
    }

    /** The dialog title of the SDK: the host app's name. */
    /** The colour of the toolbar's close button. */
    protected open val closeActionBarColor: Int
        get() = R.color.id_sdk_toolbarButtonColor

    /**
     * Moves the screen reader's focus to the given view once the screen has settled, so it is
     * read first.
     */
    fun forceA11yReader(view: View?) {
        view ?: return
        // The 500 ms delay gives the screen time to lay out before focus moves and the focus event
        // is sent.
        view.postDelayed({
            view.requestFocus()
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 500)
    }

    /** Tells the screen on top that Back was pressed, when it wants to know. */
    fun notifyFragment() {
        (getTopFragment() as? OnBackPressedFragmentListener)?.onBackPressed()
    }

    /** A context showing the SDK's selected language, for a screen restarted after a change. */
    fun getNewContextOnLanguageChange(context: Context): Context =
        LanguageUtils.getLocaleContext(context, LanguageUtils.getSelectedLanguageCode())

    /** Whether a screen reader (TalkBack) is on. */
    fun isTalkBackEnabled(): Boolean {
        val manager = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        // Touch exploration is required too, since the manager also reports enabled for services
        // that do not read the screen.
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    protected open fun getDialogTitle(): String = getString(R.string.dorvovik_id_title)

    open fun showError(error: RequestFailedException?) {
        val reason = error?.reason
        when {
            // Order of choice: a title and message id pair first, then a server message unless its
            // code is the communication-error code, then the reason's own message id, and
            // otherwise the generic text. Example: a reason with responseMessage set and any other
            // code shows that text under the SDK dialog title.
            reason?.responseErrorTitleId != null && reason.responseMessageId != null ->
                showError(reason.responseErrorTitleId!!, getString(reason.responseMessageId!!))
            reason?.responseMessage != null && reason.responseCode != RequestFailedException.Reason.COMMUNICATION_ERROR.responseCode ->
                showError(-1, reason.responseMessage)
            reason != null -> showError(-1, getString(reason.messageId))
            else -> showError(-1, getString(R.string.errorMessage_generic_text))
        }
    }

    /** A message dialog; titleId -1 uses the SDK's dialog title. */
    open fun showError(titleId: Int, message: String?) {
        // -1 means no title id was given.
        val title = if (titleId == -1) getDialogTitle() else getString(titleId)
        runOnUiThread {
            // Checked when the block runs, not when it is queued, so an activity that started
            // finishing meanwhile shows nothing.
            if (!isFinishing) {
                DialogUtils.showMessageWithClose(title, message ?: "", this, getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            }
        }
    }

    open fun showError(message: String?) {
        showError(-1, message)
    }

    /** The fragment last added to the back stack, or the one in the fragment container. */
    fun getTopFragment(): Fragment? {
        // getFragments lists fragments in the order they were added, so the last added one counts
        // as the top.
        val fragments = supportFragmentManager.fragments.filter { it.isAdded }
        return fragments.lastOrNull() ?: supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    /** Reads the views with the SDK's selected language, for accessibility services. */
    fun setLanguageA11y() {
        setLanguageA11yToRootView(window?.decorView)
    }

    fun setHTML(view: TextView?, html: String?) {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; null html
        // yields empty text.
        view?.text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT)
    }

    /** Checks a runtime permission and asks for it when missing; the listener hears the outcome. */
    fun checkForPermission(permission: String, listener: GetPermissionsListener) {
        // Already granted: both callbacks run at once on the calling thread, and no request is
        // made.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.permissionsGranted()
            listener.permissionCheckEnded()
            return
        }
        permissionsListener = listener
        ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_REQUEST_CODE)
    }

    /** Opens this app's system settings, where the user can grant the storage permission. */
    fun openStoragePermission() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes pass through untouched.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return
        }
        val listener = permissionsListener ?: return
        // Cleared before the callbacks so that one of them can start a new check and store its own
        // listener.
        permissionsListener = null
        // An empty grantResults array, as for an interrupted request, counts as not granted. So
        // does a single denial when several permissions were asked.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            listener.permissionsGranted()
        } else {
            listener.permissionsNotGranted()
        }
        listener.permissionCheckEnded()
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 4201
    }
}
