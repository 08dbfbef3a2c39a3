/*
 * Drives a collapsing shop header's visuals from its app bar's scroll offset. initListener
 * registers an offset listener that hands the absolute offset to calculateCollapse, which turns it
 * into a collapse fraction and fans it out: it fades the background mock, toggles the shadow,
 * tints the back and search icons, fades their backgrounds, and slides in the top bar while fading
 * out the details container. Each view may be null and is then skipped. No state is kept between
 * calls, so every offset event recomputes all the views from scratch.
 */
package gr.dorvovik.box.boxCode.helpers

import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valdato.radd.neutralScheme
import com.google.android.material.appbar.AppBarLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.utils.ColorUtils
import kotlin.math.abs

object ShopCollapseAnimationHelper {
    private const val SHARE_BUTTON_LIMIT = 0.3f
    /**
     * The shadow shows only above 0.99 collapse, that is, once the bar is effectively fully
     * collapsed.
     */
    private const val SHADOW_LIMIT = 0.99f
    private const val TOP_BAR_PERCENTAGE_LIMIT = 0.6f

    // Buttons bg
    private const val BUTTONS_BG_MAX_ALPHA = 0.4f

    //Multipliers
    private const val MOCK_MULTIPLIER = 1.5f
    private const val TOP_BAR_MULTIPLIER = 1.5f

    private fun calculateCollapse(
        appBar: AppBarLayout,
        verticalOffset: Int,
        bgImageViewMock: View?,
        searchButton: FrameLayout?,
        backButton: FrameLayout?,
        topBarBackground: View?,
        recyclerViewShadow: View?,
        detailsContainer: View?
    ) {
        // The fraction runs from 0 when expanded to 1 when collapsed; offset 150 of range 300
        // gives 0.5. A zero scroll range makes the float division yield NaN or Infinity.
        val collapsePercentage = verticalOffset.toFloat() / appBar.totalScrollRange
        val percentage = 1 - collapsePercentage

        bgImageViewMock?.run {
            // With the 1.5 multiplier, the mock reaches full opacity at about 0.67 collapse.
            alpha = multiplyAlpha(collapsePercentage, MOCK_MULTIPLIER)
        }
        recyclerViewShadow?.run {
            visibility = if (collapsePercentage > SHADOW_LIMIT) View.VISIBLE else View.INVISIBLE

        }

        // The icon tint blends from the black scheme's text color when expanded to the neutral
        // scheme's when collapsed.
        val color = ColorUtils.getAnimatedColor(
            blackScheme.basicText.intColor,
            neutralScheme.basicText.intColor,
            collapsePercentage
        )

        backButton?.let {
            // A failed lookup or a view that is not an ImageView yields null, so only a found
            // ImageView is tinted.
            try {
                it.findViewById<View>(R.id.backButtonIcon)

            } catch (ex: Exception) {
                null
            }?.let {
                it as? ImageView
            }?.run {
                setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

        searchButton?.let {
            try {
                it.findViewById<View>(R.id.searchButtonIcon)

            } catch (ex: Exception) {
                null
            }?.let {
                it as? ImageView
            }?.run {
                setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

        backButton?.let {
            try {
                it.findViewById<View>(R.id.backButtonBg)

            } catch (ex: Exception) {
                null
            }?.let {
                it as? FrameLayout
            }?.let {
                // The backgrounds take the expanded fraction, not the collapsed one.
                handleButtonsBg(it, percentage)
            }
        }

        searchButton?.let {
            try {
                it.findViewById<View>(R.id.searchButtonBg)

            } catch (ex: Exception) {
                null
            }?.let {
                it as? FrameLayout
            }?.let {
                handleButtonsBg(it, percentage)
            }
        }

        handleTopBar(topBarBackground, collapsePercentage, detailsContainer)
    }


    private fun handleButtonsBg(buttonBg: FrameLayout?, percentage: Float) {
        buttonBg?.let {
            // For percentage 0.5 this gives 0.25, and from 0.56 up it is clamped to 0.4. At 0.4 or
            // below, the background goes fully transparent, so it disappears past 60% collapse.
            val alpha = (percentage - BUTTONS_BG_MAX_ALPHA) / BUTTONS_BG_MAX_ALPHA
            if (alpha >= 0) {
                buttonBg.alpha = if (alpha >= BUTTONS_BG_MAX_ALPHA) {
                    BUTTONS_BG_MAX_ALPHA
                } else if (alpha <= 0) {
                    0f
                } else
                    alpha
            } else {
                ColorUtils.setZeroOpacity(buttonBg)
            }
        }


    }

    private fun handleTopBar(
        view: View?,
        percentage: Float,
        detailsContainer: View?
    ) {
        view?.let {

            // This maps collapse 0.5..1 onto 0..1, so the top bar reacts only in the second half.
            val alpha = (percentage - 0.5f) / 0.5f

            if (alpha >= 0) {
                // y moves from -height (above view) to 0; with height 100 and alpha 0.5, y is -50.
                view.y = view.height * alpha - view.height
                view.alpha = multiplyAlpha(alpha, TOP_BAR_MULTIPLIER)
                hideDetailsContainer(alpha, detailsContainer)
            } else {
                // Below half collapse, the bar is hidden and the details are restored to full
                // opacity.
                ColorUtils.setZeroOpacity(view)
                detailsContainer?.let { ColorUtils.setFullOpacity(it) }
            }
        }
    }

    private fun hideDetailsContainer(progress: Float, detailsContainer: View?) {
        if (progress >= 0.6f) {
            // The factor is about 2.5, and with the 1.5 multiplier the details reach zero opacity
            // near progress 0.87, which is about 0.93 collapse.
            val alpha = abs(10 * 0.25000003f * (progress - 0.6f))

            detailsContainer?.apply {
                this.alpha = 1 - multiplyAlpha(alpha, TOP_BAR_MULTIPLIER)
            }
        }
    }

    /**
     * Scales the alpha and clamps the result to [0, 1].
     */
    private fun multiplyAlpha(alpha: Float, number: Float): Float {
        val newVal = alpha * number
        return when {
            newVal > 1f -> 1f
            newVal < 0f -> 0f
            else -> newVal
        }
    }

    fun initListener(
        appBarLayout: AppBarLayout?,
        bgImageViewMock: View?,
        searchButton: FrameLayout?,
        backButton: FrameLayout?,
        topBarBackground: View?,
        recyclerViewShadow: View?,
        detailsContainer: View?
    ) {
        // AppBarLayout reports offsets from 0 down to minus the scroll range, hence abs. Each call
        // adds one more listener.
        appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, offset ->
                calculateCollapse(
                    layout,
                    abs(offset),
                    bgImageViewMock = bgImageViewMock,
                    searchButton = searchButton,
                    backButton = backButton,
                    topBarBackground = topBarBackground,
                    recyclerViewShadow = recyclerViewShadow,
                    detailsContainer = detailsContainer
                )
            })
    }


}
