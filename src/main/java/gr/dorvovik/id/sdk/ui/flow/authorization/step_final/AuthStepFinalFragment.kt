/*
 * Shows the last step of the asset authorization flow, a screen whose toolbar carries only a title
 * and a close icon. After the layout is inflated, onViewCreated runs initUI, which looks up the
 * views into the nullable fields and then fills in the toolbar from them. Tapping close hands
 * control back to the host activity through StepFinalListener.onSuccess.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step_final

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment

class AuthStepFinalFragment : KotlinBaseFragment() {

    private var toolbarTitle: TextView? = null
    private var toolBarDoneButton: AppCompatImageView? = null
    private var toolBarCloseButton: AppCompatImageView? = null
    private var headerLabel: TextView? = null
    private var subHeaderLabel: TextView? = null

    interface StepFinalListener {
        fun onSuccess()
    }

    private fun bindViews() {
        toolbarTitle = view?.findViewById(R.id.toolbar_title)
        toolBarCloseButton = view?.findViewById(R.id.close)
        toolBarDoneButton = view?.findViewById(R.id.done)

        headerLabel = view?.findViewById(R.id.textView)
        subHeaderLabel = view?.findViewById(R.id.subtitle)
    }

    private fun closeScreen() {
        // The host activity is expected to implement StepFinalListener. A null activity casts to
        // null and the call is skipped. A non-null activity that does not implement the interface
        // throws ClassCastException.
        val stepFinalListener = activity as StepFinalListener?
        stepFinalListener?.onSuccess()
    }

    private fun initToolbar() {
        toolbarTitle?.text = resources.getString(R.string.title_authorize_asset)
        toolBarCloseButton?.visibility = View.VISIBLE
        toolBarCloseButton?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_action_close) })
        context?.let {
            val closeButtonColor = ContextCompat.getColor(it, R.color.id_sdk_toolbarButtonColor)
            // SRC_IN keeps the icon's shape and replaces its pixels with the toolbar button
            // colour.
            toolBarCloseButton?.setColorFilter(closeButtonColor, PorterDuff.Mode.SRC_IN)
        }
        toolBarCloseButton?.setOnClickListener { closeScreen() }
        // INVISIBLE keeps the done button's space in the toolbar, so the title does not shift.
        toolBarDoneButton?.visibility = View.INVISIBLE
    }

    private fun initUI() {
        // bindViews has to run first because initToolbar only touches the fields it fills. Called
        // before the view exists, every lookup would return null and the toolbar calls would do
        // nothing.
        bindViews()
        initToolbar()
    }

    val layoutId: Int
        get() = R.layout.sdk_fragment_new_authorization_stepfinal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }
}
