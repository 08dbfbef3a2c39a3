/*
 * Turns the dialog into a full-screen, title-less window with a transparent background, and can
 * reuse navigation-header behaviour from an attached BaseFragment. onCreate sets the style before
 * the dialog is built, onCreateDialog removes the window title, and onStart sizes the window once
 * it exists. The baseFragment reference is set through updateBaseFragment, and the header and
 * toolbar helpers use it. When it is null, those helpers skip the fragment part.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.viewModels.TabViewModel

open class BaseDialogFragment : DialogFragment() {

    var baseFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before onCreateDialog runs, because the dialog is built with
        // it.
        setStyle(STYLE_NO_TITLE, R.style.BoxTheme_NoActionBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android requires requestFeature to be called before any content is set on the window.
        val window = dialog.window!!

        // disable the window title.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // This runs in onStart, when the dialog and its window already exist; the window fills
            // its parent.
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The fragment's default header actions are applied first, and then the listener is replaced.
     * As a result, the left button dismisses this dialog, while the right button and tab selection
     * do nothing.
     */
    protected fun setDefaultNavigationHeaderActions(navigationHeader: NavigationHeaderView?) {
        if (navigationHeader == null) return
        baseFragment?.setDefaultNavigationHeaderActions(navigationHeader)
        navigationHeader.setNavigationToolbarListener(object : NavigationHeaderView.NavigationToolbarListener {
                override fun onLeftButtonClicked() {
                    dismiss()
                }

                override fun onRightButtonClicked() {
                }

                override fun onTabSelected(tab: TabViewModel) {
                }
            })
    }

    protected fun adjustTransferToolbar() {
        baseFragment?.adjustTransferToolbar()
    }

    override fun getContext(): Context {
        // This throws if the fragment is not attached to an activity.
        return activity!!
    }

    /**
     * Without the JvmName, this method would clash on the JVM with the setter generated for the
     * public baseFragment property.
     */
    @JvmName("updateBaseFragment")
    fun setBaseFragment(baseFragment: BaseFragment?) {
        this.baseFragment = baseFragment
    }
}
