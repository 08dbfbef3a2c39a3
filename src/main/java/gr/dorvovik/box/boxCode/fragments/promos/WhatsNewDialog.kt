/*
 * Builds a "what's new" promo dialog, at most once per target version. getWNDialog reads the last
 * seen version from shared preferences and the installed app version, and asks KmmWhatsNewHelper
 * whether to show. If so, it stores the target version as seen before building the dialog.
 * setupView then fills in the texts, colours, image and close action.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.Window

import com.valdato.radd.getNeutralScheme
import com.google.android.material.shape.CornerFamily

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.tokens.getBlackScheme
import gr.dorvovik.box.boxCode.tokens.getWhiteScheme
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.WhatsNewDialogBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmWhatsNew
import gr.valdato.kmmsharedmodule.logic.mainView.KmmWhatsNewHelper
import gr.valdato.kmmsharedmodule.utils.orTrue

object WhatsNewDialog {
    /**
     * Creates a new WN Dialog
     */
    fun getWNDialog(context: Activity?, whatsNew: KmmWhatsNew?): Dialog? {

        if (context == null) {
            return null
        }

        val lastSeen = SharedPreferencesUtil.loadSharedPreference(
            "hasSeenWhatsNewModal"
        )
        // The running version is read from the installed package; the helper compares it with the
        // target version and the last seen value.
        val currentVersion = context.packageManager
            .getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val savedWHVersion = whatsNew?.targetVersion
        val manager = KmmWhatsNewHelper()
        // A null whatsNew reaches the helper as a null target version, so the null check comes
        // only after this decision.
        val shouldShowWN = manager.shouldShowWN(currentVersion, savedWHVersion, lastSeen)

        if (!shouldShowWN) {
            return null
        }

        if (whatsNew == null) {
            return null
        }

        // Remember the shown version so the dialog is not shown again
        SharedPreferencesUtil.saveSharedPreference(
            savedWHVersion,
            "hasSeenWhatsNewModal"
        )

        val dialog = Dialog(context, R.style.WhiteDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // Inflating through the activity's own LayoutInflater keeps the activity theme for the
        // binding's views.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = WhatsNewDialogBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        setupView(dialog, binding, whatsNew, context)

        return dialog
    }

    /**
     * Expects a dialog that already has the binding's root as its content view.
     */
    private fun setupView(dialog: Dialog, binding: WhatsNewDialogBinding, whatsNew: KmmWhatsNew, context: Activity?) {

        binding.title.setTextColor(getNeutralScheme().basicText.intColor)
        binding.title.text = whatsNew.title?.string
        binding.description.setTextColor(getNeutralScheme().basicText.intColor)
        binding.description.text = whatsNew.description?.string
        binding.closeButton.setColorFilter(getWhiteScheme().basicTextOnAccent.intColor)

        // The close button background shows only when the app is in light mode. A null context
        // yields null, which orTrue treats as dark mode, so the background is then hidden.
        if (!(if (context != null) DarkModeUtils.isAppInDarkMode(context) else null).orTrue()) {
            ViewUtils.setVisibleOrGone(binding.closeButtonBg, true)
        } else {
            ViewUtils.setVisibleOrGone(binding.closeButtonBg, false)
        }
        binding.closeButtonBg.backgroundTintList =
            ColorStateList.valueOf(getBlackScheme().basicBackground.intColor)

        binding.rootLayout.setupCardWithStrokeAndBackground(
            getNeutralScheme().basicBackground.intColor,
            getNeutralScheme().basicStrokeSubtle.intColor,
            2,
            12F
        )

        ImageUtilities.loadImage(whatsNew.image?.image, binding.image)

        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        // Only the top corners are rounded, by 8 dp converted to pixels. The other corners keep
        // whatever the existing shape model has.
        binding.image.shapeAppearanceModel = binding.image.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, 8.toPx().toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, 8.toPx().toFloat())
            .build()
    }
}
