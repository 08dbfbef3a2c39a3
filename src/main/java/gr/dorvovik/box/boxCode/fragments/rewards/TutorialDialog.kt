/*
 * Dialog that shows one tutorial: newInstance stores the TutorialModel, and initUI later binds its
 * description, icon, GIF and colours onto the inflated BoxTutorialFragmentBinding. Any tap on the
 * root dismisses it through a single-click listener with a 600 ms lockout. Missing model fields
 * fall back to the neutral colour scheme or are skipped.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseDialog
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TutorialModel
import gr.dorvovik.box.boxCode.tokens.getWhiteScheme
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.BoxTutorialFragmentBinding
import gr.valdato.kmmsharedmodule.utils.orFalse

class TutorialDialog : BaseDialog<BoxTutorialFragmentBinding>() {

    /**
     * Set only by newInstance; when null, text, icon and GIF get null values and colours use
     * scheme defaults.
     */
    private var tutorial: TutorialModel? = null


    override fun initUI() {
        binding?.closeIcon?.setColorFilter(getWhiteScheme().basicTextOnAccent.intColor)
        tutorial?.textColor?.let { color ->
            binding?.description?.setTextColor(color.intColor)
        }

        // If the root view is null, the elvis return leaves initUI here and none of the later
        // bindings run.
        binding?.root?.setOnClickListener(
            TutorialDialogSingleClickListener(binding?.root ?: return, 600, this)
        )
        binding?.description?.text = tutorial?.description
        binding?.icon?.setImageDrawable(tutorial?.icon)
        // orFalse turns a null addTint or null tutorial into false, so no tint is applied.
        if (tutorial?.addTint.orFalse()) {
            binding?.icon?.setColorFilter(getNeutralScheme().basicAccent.intColor)
        }

        ImageUtilities.loadImage(tutorial?.tutorialGif?.exactUrl, binding?.tutorialGif)

        // Without a backgroundColor the card falls back to the neutral basicBackground, with the
        // subtle stroke colour in both cases.
        binding?.cardContainerView?.setupCardWithStrokeAndBackground(
            (tutorial?.backgroundColor ?: getNeutralScheme().basicBackground).intColor,
            getNeutralScheme().basicStrokeSubtle.intColor
        )

        binding?.closeButtonBg?.backgroundTintList = ColorStateList.valueOf(
            getWhiteScheme().basicModalOverlay.intColor
        )
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxTutorialFragmentBinding =
        BoxTutorialFragmentBinding.inflate(inflater, container, false)

    companion object {
        // The model is assigned directly on the new instance, so it must be called before the
        // dialog is shown for initUI to see it.
        fun newInstance(tutorial: TutorialModel?): TutorialDialog {
            val dialogFragment = TutorialDialog()
            dialogFragment.tutorial = tutorial
            return dialogFragment
        }
    }
}
