/*
 * Shared behaviour for the SDK's Kotlin fragments. onViewCreated wires the toolbar button, whose
 * click goes through the activity's OnBackPressedDispatcher. The loading and error helpers post to
 * the activity's UI thread through show, which drops the work when the fragment is no longer added
 * or the activity is finishing. The OnFormLabelListener callbacks are empty here, so subclasses
 * override only the ones they use.
 */
package gr.dorvovik.id.sdk.ui.base

import android.content.DialogInterface
import gr.dorvovik.id.sdk.ui.common.listeners.OnFormLabelListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.ui.util.ContextUtils
import gr.dorvovik.id.sdk.ui.util.DialogUtils

/**
 * Base of the SDK's Kotlin screens: the toolbar (title, back or close), a loading indicator and
 * error dialogs. The toolbar button shows a close icon when [showClose] is true, a back arrow when
 * [showBack] is true; either closes the screen through the activity's back handling.
 */
abstract class KotlinBaseFragment : Fragment(), OnFormLabelListener {

    open fun showClose(): Boolean = false

    open fun showBack(): Boolean = false

    /**
     * Subclasses that override onViewCreated must call super, or the toolbar button keeps its
     * layout defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
    }

    /**
     * Empty default, like the two below, so this base class satisfies OnFormLabelListener.
     */
    override fun onHintClicked(tooltip: Int, button: View?, focusTarget: View?) {
    }

    override fun onHintClicked(tooltip: String?, button: View?, focusTarget: View?) {
    }

    override fun onPasswordFocused(focus: Boolean, textViewHeight: Int) {
    }

    /** The toolbar's close/back button, when the layout has one. */
    val closeButton: ImageView?
        get() = view?.findViewById(R.id.close)

    private fun initToolbar(view: View) {
        // Layouts without a close id get no toolbar handling.
        val button = view.findViewById<ImageView?>(R.id.close) ?: return
        if (!showClose() && !showBack()) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        // When both are true, showClose() wins and the close icon is used.
        button.setImageResource(if (showClose()) R.drawable.ic_action_close else R.drawable.ic_arrow_back)
        button.setColorFilter(ContextCompat.getColor(view.context, R.color.id_sdk_toolbarButtonColor))
        // Going through the dispatcher lets registered back callbacks run before the activity's
        // default Back, instead of finishing the activity directly.
        button.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    /** Called when this fragment becomes the one shown on top of the back stack. */
    open fun onBecomingPrimaryFragment() {
        // AUTO hands the decision back to the system, so the view is again considered for
        // accessibility services if it had been set otherwise.
        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    fun setToolbarTitle(title: String?) {
        view?.findViewById<TextView?>(R.id.toolbar_title)?.text = title
    }

    /**
     * Prefers a view with id progressBar and falls back to one with id loading; with neither, the
     * loading helpers do nothing.
     */
    private fun progressBar(): ProgressBar? =
        view?.findViewById(R.id.progressBar) ?: view?.findViewById(R.id.loading)

    open fun showLoading() {
        ContextUtils.hideKeyboard(activity)
        activity?.runOnUiThread { progressBar()?.visibility = View.VISIBLE }
    }

    open fun hideLoading() {
        // INVISIBLE keeps the indicator's space in the layout, unlike the activity's hideLoading,
        // which uses GONE.
        activity?.runOnUiThread { progressBar()?.visibility = View.INVISIBLE }
    }

    protected open val dialogTitle: String
        get() = getString(R.string.dorvovik_id_title)

    private fun title(titleId: Int): String = if (titleId == -1) dialogTitle else getString(titleId)

    private fun show(block: () -> Unit) {
        val activity = activity ?: return
        // isAdded is checked again when the block runs. The fragment may detach between posting
        // and running, and requireContext inside the dialogs would then throw.
        activity.runOnUiThread { if (isAdded && !activity.isFinishing) block() }
    }

    fun showError(error: RequestFailedException?) {
        val reason = error?.reason
        // Same order of choice as the activity's showError, but message ids go to the Int overload
        // and are resolved inside the posted block.
        when {
            reason?.responseErrorTitleId != null && reason.responseMessageId != null ->
                showError(reason.responseErrorTitleId!!, reason.responseMessageId!!)
            reason?.responseMessage != null && reason.responseCode != RequestFailedException.Reason.COMMUNICATION_ERROR.responseCode ->
                showError(-1, reason.responseMessage)
            reason != null -> showError(-1, reason.messageId)
            else -> showError(-1, R.string.errorMessage_generic_text)
        }
    }

    fun showError(titleId: Int, messageId: Int) {
        show { DialogUtils.showMessageWithClose(title(titleId), getString(messageId), requireContext(), getString(R.string.ok)) { d, _ -> d.dismiss() } }
    }

    fun showError(titleId: Int, message: String?) {
        show { DialogUtils.showMessageWithClose(title(titleId), message ?: "", requireContext(), getString(R.string.ok)) { d, _ -> d.dismiss() } }
    }

    fun showError(titleId: Int, messageId: Int, buttonId: Int) {
        show { DialogUtils.showMessageWithClose(title(titleId), getString(messageId), requireContext(), getString(buttonId)) { d, _ -> d.dismiss() } }
    }

    fun showError(titleId: Int, messageId: Int, listener: DialogInterface.OnClickListener?) {
        show { DialogUtils.showMessageWithClose(title(titleId), getString(messageId), requireContext(), getString(R.string.ok), listener) }
    }

    /** The keyboard's Done (or Go) key runs the given action. */
    protected fun EditText.setDoneFunctionality(action: () -> Unit) {
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                action()
            }
            // Returning false leaves the key event unconsumed, so the editor's default handling
            // still runs after the action.
            false
        }
    }

    fun showGenericError() {
        showError(-1, R.string.errorMessage_generic_text)
    }

    /** A message whose OK closes the screen. */
    open fun showMessageAndClose(messageId: Int) {
        show {
            DialogUtils.showMessageWithClose(dialogTitle, getString(messageId), requireContext(), getString(R.string.ok)) { d, _ ->
                d.dismiss()
                // Dismisses first, then sends Back through the dispatcher, just as the toolbar
                // button does.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
