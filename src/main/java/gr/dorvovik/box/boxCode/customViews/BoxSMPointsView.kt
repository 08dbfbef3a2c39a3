/*
 * A FrameLayout that shows a points label beside an image, applying theme colours when built and
 * again on every update. Callers pass a point count and an optional image model to update, which
 * fills the label from a shared string resource and passes the image to ImageUtilities.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.BoxSmPointsViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class BoxSMPointsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding: BoxSmPointsViewBinding? = null

    init {
        // Inflated with attachToRoot false, so the addView call below is what attaches it to this
        // view.
        binding = BoxSmPointsViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        setupColors()
    }


    private fun setupColors() {
        // The image background drawable depends on the app's dark-mode state at the moment of the
        // call.
        if (DarkModeUtils.isAppInDarkMode(context))
            binding?.smImageBackground.let {
                it?.background = context.getDrawable(R.drawable.sm_order_image_bg)
            }
        else
            binding?.smImageBackground.let {
                it?.background = context.getDrawable(R.drawable.sm_order_image_bg_dark)
            }

        binding?.smPointsText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.root?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
    }

    fun update(points: Int, image: KmmImageModel?) {
        binding?.smPointsText?.text =
            getStringRes(MR.strings.plus_points_lace_holder, points.toString())
        ImageUtilities.loadImage(image, binding?.smImage)
        // Colours are reapplied here so that a mode change since construction shows up.
        setupColors()
    }

}
