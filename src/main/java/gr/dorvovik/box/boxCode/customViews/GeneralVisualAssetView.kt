package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

import gr.dorvovik.box.boxCode.helpers.KmmAssetHelper.getScaleType
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.GeneralVisualAssetViewBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 * Displays a visual asset (Lottie animation, GIF or image), resolving its url for dark/light mode
 * and, where the asset allows it, for the size of the view.
 *
 * Supports the scaleType and tint attributes.
 */
class GeneralVisualAssetView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.binding = GeneralVisualAssetViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        // By default both of them are hidden. When loading it should be shown the appropriate one
        binding?.imageViewForGif?.visibility = View.GONE
        binding?.lottieAnimationView?.visibility = View.GONE

        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        val scaleTypeArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.scaleType))
        try {
            // A value of -1 means the attribute is absent; any other value is used as an index
            // into ImageView.ScaleType.entries.
            val scaleTypeIndex = scaleTypeArray.getInt(0, -1)
            if (scaleTypeIndex >= 0)
                setScaleType(ImageView.ScaleType.entries[scaleTypeIndex])
        } finally {
            scaleTypeArray.recycle()
        }

        val tintArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.tint))
        try {
            // Only the default colour of the tint list is applied, so state-specific tint colours
            // are ignored.
            val tint = tintArray.getColorStateList(0)
            if (tint != null)
                setColorFilter(tint.defaultColor)
        } finally {
            tintArray.recycle()
        }
    }

    private fun setScaleType(scaleType: ImageView.ScaleType) {
        binding?.imageViewForGif?.scaleType = scaleType
        binding?.lottieAnimationView?.scaleType = scaleType
    }

    /**
     * Update the main visualAsset. Based on its properties it will resize and give the adaptive url.
     */
    private fun updateAsset(visualAsset: KmmAsset, darkMode: Boolean, rootView: View? = null) {
        when {
            visualAsset is KmmAsset.Lottie -> {
                // Show only the Lottie view
                binding?.lottieAnimationView?.visibility = View.VISIBLE
                binding?.imageViewForGif?.visibility = View.GONE

                binding?.lottieAnimationView?.setAnimationFromUrl(
                    visualAsset.getActualUrl(
                        darkMode
                    )
                )

                // Without looping, the repeat count is set to 1, which Lottie treats as one extra
                // repeat after the first play.
                binding?.lottieAnimationView?.repeatCount =
                    if (visualAsset.playInLoop) LottieDrawable.INFINITE else 1

                binding?.lottieAnimationView?.playAnimation()
            }
            visualAsset is KmmAsset.Gif -> {
                // Show only the image view
                binding?.lottieAnimationView?.visibility = View.GONE
                binding?.imageViewForGif?.visibility = View.VISIBLE
                // set the url with the appropriate size
                val sizedUrl =
                    visualAsset.getActualUrl(
                        darkMode,
                        rootView?.width,
                        rootView?.height
                    )
                ImageUtilities.loadImage(sizedUrl, binding?.imageViewForGif)
            }
            visualAsset is KmmAsset.Image -> {
                // Show only the image view
                binding?.lottieAnimationView?.visibility = View.GONE
                binding?.imageViewForGif?.visibility = View.VISIBLE
                // set the url with the appropriate size
                val sizedUrl = visualAsset.getActualUrl(darkMode, rootView?.width, rootView?.height)
                ImageUtilities.loadImage(sizedUrl, binding?.imageViewForGif)
            }
        }
    }

    fun setColorFilter(color: Int) {
        binding?.imageViewForGif?.setColorFilter(color)
        // The key path "**" matches every layer, so the colour filter tints the whole animation.
        binding?.lottieAnimationView?.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
        )
    }

    fun setGreyScale(enable: Boolean) {
        if (enable) {
            // A saturation of 0 turns the image grey; only the image view is affected, never the
            // Lottie animation.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            binding?.imageViewForGif?.colorFilter = filter
            binding?.imageViewForGif?.imageAlpha = 128  // Half opacity (range: 0-255)
        } else {
            binding?.imageViewForGif?.colorFilter = null
            binding?.imageViewForGif?.imageAlpha = 255  // Full opacity (range: 0-255)
        }
    }

    fun setup(
        drawableRes: Int
    ) {
        // This overload shows a local drawable through the image view and always hides the Lottie
        // view.
        binding?.root?.apply {
            this.setVisibleOrGone(true)
        }
        binding?.lottieAnimationView?.apply {
            this.setVisibleOrGone(false)
        }
        binding?.imageViewForGif?.apply {
            this.setVisibleOrGone(true)
        }
        binding?.imageViewForGif?.setImageResource(drawableRes)
    }

    /**
     * Setup the view from a visual asset (for images there is an adaptive url).
     * The given scaleType is used when the asset doesn't define one.
     */
    fun setup(
        visualAsset: KmmAsset?,
        scaleType: ImageView.ScaleType? = null,
    ) {
        // The root starts hidden on every call, so a null asset leaves the view gone instead of
        // showing the previous asset.
        binding?.root?.apply {
            this.setVisibleOrGone(false)
        }
        if (visualAsset == null) {
            return
        }
        binding?.root?.apply {
            this.setVisibleOrGone(true)
        }

        // Resolve dark mode from the view's context
        val darkMode = binding?.root?.context?.let(DarkModeUtils::isAppInDarkMode).orFalse()
        // The asset's own scale type wins, and the scaleType argument is only a fallback when the
        // helper returns null.
        val scaleType = visualAsset.scaleType.getScaleType() ?: scaleType
        scaleType?.let { setScaleType(it) }
        // Resize also the url based on the size of the view that appears in
        if (visualAsset.canResize()) {
            binding?.root?.let {
                // The current size is used only when the view is laid out and no new layout is
                // pending; otherwise width and height could still be stale or zero.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    updateAsset(visualAsset, darkMode, it)
                }
                else {
                    // Wait for the layout so that the view's size is known
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first so the asset loads once, not on
                            // every later layout change.
                            v.removeOnLayoutChangeListener(this)
                            // The view passed to the listener is the laid-out root, so its width
                            // and height size the url.
                            updateAsset(visualAsset, darkMode, v)
                        }
                    })
                }
            }
        }
        else {
            updateAsset(visualAsset, darkMode)
        }
    }

    private var binding: GeneralVisualAssetViewBinding? = null
}
