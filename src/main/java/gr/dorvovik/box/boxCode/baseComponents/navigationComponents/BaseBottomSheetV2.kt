/*
 * A base bottom-sheet dialog that places a subclass's own view binding inside a shared container
 * with a title, close button, separator, CTA button and progress view. onCreateView builds this
 * container and puts the subclass content into it. It then calls initView, setupUIColorsFromRAD
 * and initVM, in that order, and wires delayed-re-enable click handling, inset padding and
 * neutral-scheme colors. onCreateDialog and onViewCreated each find the Material sheet view, force
 * it to expanded and set height limits. Subclasses change the title, CTA, sheet state and shadow
 * through protected setters, and the CTA tap handling shares ctaRequestedEnabled with
 * setCTAEnabled.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.valdato.radd.neutralScheme
import com.google.android.material.bottomsheet.BottomSheetBehavior

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.tokens.darkMode
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.showSafeDialog
import gr.dorvovik.box.boxCode.utils.showSafeDialogWithCallback
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.BaseBottomsheetV2Binding
import gr.valdato.kmmsharedmodule.utils.orFalse

import timber.log.Timber

abstract class BaseBottomSheetV2<VB : ViewBinding> : BaseBottomSheetFragment() {

    companion object {
        /**
         * Converted once through toPx and subtracted from the converted screen height to get the
         * sheet's peek height.
         */
        val TOP_MARGIN = 110f.toPx()
    }

    private var mShadow: View? = null
    /**
     * The runtime simple class name is the fragment tag, so each subclass shows under its own tag.
     */
    private val showTag = this.javaClass.simpleName
    /**
     * Holds the subclass's content binding; only onCreateView assigns it, so it is null before the
     * view is created.
     */
    var binding: VB? = null
        private set
    private var bindingContainer: BaseBottomsheetV2Binding? = null
    private var bottomSheet: FrameLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Holds the last state passed to setCTAEnabled since the most recent CTA tap; null means there
     * was no such call, and the delayed re-enable then falls back to the state read at tap time.
     */
    private var ctaRequestedEnabled: Boolean? = null

    /**
     * Looks up the shadow view lazily inside the subclass root and keeps it once found. A failed
     * or empty lookup leaves mShadow null, so the next call tries again.
     */
    private fun initShadow() {
        if (mShadow == null) {
            mShadow = binding?.root?.let {
                try {
                    it.findViewById<View>(R.id.simple_fragment_shadow)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * requireActivity throws when the fragment is detached; that exception and any other are
     * logged, not rethrown.
     */
    open fun closeKeyboard() {
        try {
            val view = requireActivity().currentFocus
            if (view != null) {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Called once per onCreateView, before initView; the result is added to the container's
     * content slot by hand, not attached to the container argument.
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    open fun initVM() {
        // initialize viewmodel here
    }

    /**
     * Reads false when the container is not inflated yet.
     */
    protected fun isCTAEnabled() = bindingContainer?.bottomSheetV2Cta?.isEnabled.orFalse()

    open fun onCTAClick() {
        // override for extended functionality
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogThemeAboveKeyboard
        )
    }

    /**
     * DialogFragment calls this before onCreateView, so the background and layout set here are
     * applied first and can be replaced in onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // In dark mode, the tint is the dark basicBackground at alpha 50 of 255, roughly 20%
        // opacity; otherwise the drawable is fully transparent.
        val bgDrawable = if (context?.let { DarkModeUtils.isAppInDarkMode(it) } == true) {
            ColorDrawable(darkMode.basicBackground.intColor).apply {
                alpha = 50
            }
        } else ColorDrawable(Color.TRANSPARENT)

        dialog.window?.setBackgroundDrawable(bgDrawable)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val bottomSheetFragment = this
        // Only a Material BottomSheetDialog is handled; for any other dialog type, showing leaves
        // the behavior and peek height unset.
        dialog.setOnShowListener {
            (it as? com.google.android.material.bottomsheet.BottomSheetDialog)?.let { bottomSheetDialog ->
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    bottomSheetFragment.bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    bottomSheetFragment.bottomSheetBehavior?.peekHeight = ViewUtils.getScreenHeightDp().toPx() - TOP_MARGIN
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, because the fragment returns this root as its view.
        this.bindingContainer = BaseBottomsheetV2Binding.inflate(inflater, container, false)
        binding = getViewBinding(inflater, container)
        // Clears the content slot so it holds only the current subclass root.
        this.bindingContainer?.bottomSheetV2ContainerContent?.removeAllViews()
        this.bindingContainer?.bottomSheetV2ContainerContent?.addView(binding?.root)
        // Runs after the content is in place, so subclasses can use binding here; initVM follows
        // the color hook.
        initView()
        setupUIColorsFromRAD()
        initVM()
        this.bindingContainer?.bottomSheetV2Cta?.setOnClickListener {
            this.bindingContainer?.bottomSheetV2Cta?.let { btn ->
                if (!btn.isEnabled) {
                    return@setOnClickListener
                }
                // This is always true, because disabled buttons returned above, so the restore
                // re-enables the button unless setCTAEnabled was called during the window.
                val wasEnabled = btn.isEnabled
                ctaRequestedEnabled = null
                btn.isEnabled = false
                // Re-enables the button after 600 ms, so taps during that window are ignored and
                // onCTAClick runs at most once per window. It restores the state last requested
                // through setCTAEnabled, or else the state read just before.
                Handler(Looper.getMainLooper()).postDelayed({
                    btn.isEnabled = ctaRequestedEnabled ?: wasEnabled
                }, 600)
                // Runs after ctaRequestedEnabled is cleared, so a setCTAEnabled(false) inside
                // onCTAClick still holds after the 600 ms restore.
                onCTAClick()
            }
        }

        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())
                bindingContainer?.containerConst?.setPadding(
                    bindingContainer!!.containerConst.paddingLeft,
                    bindingContainer!!.containerConst.paddingTop,
                    bindingContainer!!.containerConst.paddingRight,
                    navBarInsets.bottom
                )
                // Returning CONSUMED stops these insets from reaching the children of the subclass
                // root.
                WindowInsetsCompat.CONSUMED
            }
        }

        // Uses the same 600 ms disable as the CTA, but restores the prior state directly because
        // the close button has no requested-state field.
        this.bindingContainer?.bottomSheetV2Close?.setOnClickListener {
            this.bindingContainer?.bottomSheetV2Close?.let { btn ->
                if (!btn.isEnabled) {
                    return@setOnClickListener
                }
                val wasEnabled = btn.isEnabled
                btn.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    btn.isEnabled = wasEnabled
                }, 600)
                onExitClick()
            }
        }
        // Runs after setupUIColorsFromRAD, so the neutral colors here overwrite any subclass color
        // set on the root, title, close icon, separator or button container.
        setupColorsWithRAD()
        return bindingContainer?.root
    }

    private fun setupColorsWithRAD() {
        bindingContainer?.root?.let { root ->
            root.setBackgroundTint(neutralScheme.basicBackground.intColor)
        }
        bindingContainer?.bottomSheetV2Title?.setTextColor(neutralScheme.basicText.intColor)
        bindingContainer?.bottomSheetV2Close?.setColorFilter(neutralScheme.basicText.intColor)
        bindingContainer?.bottomSheetV2Separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        bindingContainer?.bottomSheetV2ButtonContainer?.let { buttonContainer ->
            buttonContainer.setBackgroundTint(neutralScheme.basicBackground.intColor)
        }
    }

    /**
     * Dismisses by default; override this to add a confirmation or other step before closing.
     */
    open fun onExitClick() {
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the background drawable chosen in onCreateDialog with a transparent one.
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        // setNavigationBarContrastEnforced exists only from API 29 (Q).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            dialog?.window?.setNavigationBarContrastEnforced(false)
        }

        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Repeats the sheet lookup here to cap maxHeight, while the show listener sets peekHeight;
        // both subtract 110 converted by toPx.
        bottomSheet = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            val bottomMargin = 110f.toPx()
            bottomSheetBehavior?.maxHeight = ViewUtils.getScreenHeightDp().toPx() - bottomMargin
        }
    }

    /**
     * Records the request as well, so the CTA's delayed re-enable restores this value instead of
     * the one read at tap time.
     */
    protected fun setCTAEnabled(flag: Boolean) {
        ctaRequestedEnabled = flag
        bindingContainer?.bottomSheetV2Cta?.isEnabled = flag
    }

    protected fun setCTATitle(text: String) {
        bindingContainer?.bottomSheetV2Cta?.text = text
    }

    /**
     * Does nothing until the behavior has been obtained in onViewCreated or in the show listener.
     */
    protected fun setState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    protected fun setTitle(text: String) {
        bindingContainer?.bottomSheetV2Title?.text = text
    }

    protected open fun setupUIColorsFromRAD() {
        // override for extended functionality
    }

    fun showDialog(manager: FragmentManager?) {
        // A null manager is ignored, so nothing is shown.
        if (manager == null) return
        showSafeDialog(manager, showTag)
    }

    fun showDialogWithCallback(
        manager: FragmentManager,
        onSuccess: () -> Unit,
    ) {
        showSafeDialogWithCallback(
            manager = manager,
            tag = showTag,
            onSuccess = onSuccess
        )
    }

    protected fun showHideCTA(flag: Boolean) {
        bindingContainer?.bottomSheetV2ButtonContainer?.let { ViewUtils.setVisibleOrGone(it, flag) }
    }

    open fun showProgressBar(flag: Boolean) {
        bindingContainer?.bottomSheetV2ProgressView?.let { ViewUtils.setVisibleOrGone(it, flag) }
        // Keeps the user from dismissing the sheet while the progress view is visible, and makes
        // it dismissible again when the view is hidden.
        isCancelable = !flag
    }

    protected fun showShadow(show: Boolean) {
        // Resolves the shadow view first, because it is looked up lazily; if none is found,
        // nothing changes.
        initShadow()
        mShadow?.let { ViewUtils.setVisibleOrGone(it, show) }
    }

    protected fun updateCTASize(fillWidth: Boolean) {
        // The values -1 and -2 match ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT;
        // requestLayout then applies the new width.
        if (fillWidth)  bindingContainer?.bottomSheetV2Cta?.updateWidth(-1)
        else bindingContainer?.bottomSheetV2Cta?.updateWidth(-2)
        bindingContainer?.bottomSheetV2Cta?.requestLayout()
    }
}
