package gr.dorvovik.box.boxCode.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valdato.radd.neutralScheme
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import gr.dorvovik.box.DSQApplication

object ViewUtils {
    /**
     * Delay duration for animations and view updates.
     * Corresponds to 300ms.
     */
    const val DELAY: Long = 300L

    /**
     * Full rotation angle.
     * Corresponds to 180 degrees.
     */
    const val FULL_ROTATION = 180f

    /**
     * Half alpha value.
     * Corresponds to 50% opacity.
     */
    const val HALF_ALPHA = 0.5f

    /**
     * Full alpha value.
     * Corresponds to 100% opacity.
     */
    const val FULL_ALPHA = 1f

    /**
     * Alpha value used for shimmer highlight.
     * Corresponds to 30% opacity.
     */
    const val SHIMMER_HIGHLIGHT_ALPHA = 0.3f

    /**
     * Enables or disables scrolling for an AppBarLayout.
     *
     * @param enable `true` to enable scrolling, `false` to disable scrolling.
     * @param appBarLayout The AppBarLayout to modify.
     *
     * This function ensures safe layout parameter casting and initializes the `Behavior` if it is null.
     * Custom `DragCallback` is set to control whether dragging is allowed.
     */
    private fun setScrolling(enable: Boolean, appBarLayout: AppBarLayout) {
        // Safely cast the layout parameters to CoordinatorLayout.LayoutParams.
        val params = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams

        // If layout parameters are not of type CoordinatorLayout.LayoutParams, return early.
        if (params == null) {
            // Only a view whose direct parent is a CoordinatorLayout carries these params; in any
            // other parent there is no Behavior to change, so the call does nothing.
            return
        }

        // If the Behavior is null, initialize it with a new AppBarLayout.Behavior instance.
        if (params.behavior == null) {
            // A new Behavior is installed here so that a drag callback can be attached even when
            // none was set in XML.
            params.behavior = AppBarLayout.Behavior()
        }

        // Cast the Behavior to AppBarLayout.Behavior for further customization.
        val behaviour = params.behavior as AppBarLayout.Behavior

        // Set a custom DragCallback to enable or disable scrolling.
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {

            /**
             * Overrides the canDrag method to determine if the AppBarLayout can be dragged.
             *
             * @param appBarLayout The AppBarLayout to check.
             * @return `true` if scrolling is enabled, `false` otherwise.
             */
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // The value of enable is captured when the callback is made; a later call to
                // setScrolling replaces the whole callback rather than changing this value.
                return enable
            }
        })
    }

    /**
     * Disables scrolling for an AppBarLayout.
     *
     * @receiver AppBarLayout? The AppBarLayout to disable scrolling for.
     *
     * Calls the `setScrolling` method with `enable` set to `false`.
     */
    fun AppBarLayout?.disableScrolling() {
        // A null receiver is ignored, so callers may pass a binding field that is not yet set.
        this ?: return
        setScrolling(enable = false, this)
    }

    /**
     * Enables scrolling for an AppBarLayout.
     *
     * @receiver AppBarLayout? The AppBarLayout to enable scrolling for.
     *
     * Calls the `setScrolling` method with `enable` set to `true`.
     */
    fun AppBarLayout?.enableScrolling() {
        this ?: return
        setScrolling(enable = true, this)
    }

    /**
     * Height in dp is pixels divided by density; 2400 px at density 3.0 gives 800f.
     */
    fun getScreenHeightDp(): Float {
        val displayMetrics = DSQApplication.context.resources.displayMetrics
        return displayMetrics.heightPixels / displayMetrics.density
    }

    fun View.setVisibleOrGone(flag: Boolean) {
        this.visibility = if (flag) View.VISIBLE else View.GONE
    }

    // called as ViewUtils.setVisibleOrGone(view, flag)
    @JvmName("setViewVisibleOrGone")
    fun setVisibleOrGone(view: View, flag: Boolean) = view.setVisibleOrGone(flag)

    fun View.setVisibleOrInvisible(flag: Boolean) {
        this.visibility = if (flag) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Visibility is set before the shimmer starts, and the shimmer stops when hidden, so no
     * animation keeps running on a GONE view.
     */
    fun ShimmerFrameLayout.startStopWithVisibility(flag: Boolean){
        setVisibleOrGone(flag)
        if (flag){
            startShimmer()
        } else { stopShimmer() }
    }

    fun ShimmerFrameLayout.startStopWithVisibilityWithBG(flag: Boolean){
        setVisibleOrGone(flag)
        if (flag){
            // The shimmer config is rebuilt on every show, so the base colour follows the current
            // neutralScheme value: full base alpha, highlight at 30%.
            setShimmer(
                Shimmer.ColorHighlightBuilder()
                    .setBaseColor(neutralScheme.shadesNeutralShades200.intColor)
                    .setBaseAlpha(FULL_ALPHA)
                    .setHighlightAlpha(SHIMMER_HIGHLIGHT_ALPHA)
                    .build()
            )
            startShimmer()
        } else { stopShimmer() }
    }
}
