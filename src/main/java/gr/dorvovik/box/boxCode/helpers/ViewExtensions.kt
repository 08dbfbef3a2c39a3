/*
 * View extension helpers: single clicks, margins and padding, size and fade animations, colour
 * filters, bitmaps, web views and a background task with a loader. Several of them hand the work
 * to separate closure classes, built with the view and the caller's block, which hold the timing
 * and end steps. The animation helpers write the height through updateHeight on every frame.
 */
package gr.dorvovik.box.boxCode.helpers

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.core.view.updateLayoutParams
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The text, or an empty text for null.
 */
val String?.orEmpty: String
    get() = this ?: ""

/**
 * Disables the view for [timeout] ms after each click, so repeated taps run [listener] once; the
 * view then gets back the enabled state it had.
 */
fun View.setOnSingleClickListener(timeout: Long = 600L, listener: () -> Unit) =
    setOnClickListener(ViewExtensionsSetOnSingleClickListenerClosure(this, timeout, listener))

/**
 * Runs [f] once, just before the first draw at which the view is shown and has a size.
 */
fun View.afterMeasuredOnPreDraw(f: (View) -> Unit) {
    viewTreeObserver.addOnPreDrawListener(ViewExtensionsAfterMeasuredOnPreDrawClosure(this, f))
}

/**
 * Changes only the margins given; null keeps the current one.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Does nothing when the layout params carry no margins, e.g. a plain ViewGroup.LayoutParams.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    // Assigning the params back is what asks for a new layout.
    layoutParams = params
}

fun View.setMarginStart(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // marginStart follows layout direction: left in LTR, right in RTL.
    params.marginStart = margin
    layoutParams = params
}

fun View.setMarginEnd(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginEnd = margin
    layoutParams = params
}

/**
 * Leaves the other three margins as they are.
 */
fun View.setMarginTop(margin: Int) = setMargins(top = margin)

fun View.setMarginBottom(margin: Int) = setMargins(bottom = margin)

/**
 * Changes only the paddings given; the others stay.
 */
fun View.setPaddings(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) =
    setPadding(left, top, right, bottom)

/**
 * updateLayoutParams applies the change and assigns the params back, so the view is laid out
 * again.
 */
fun View.updateHeight(height: Int) = updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }

fun View.updateWidth(width: Int) = updateLayoutParams<ViewGroup.LayoutParams> { this.width = width }

/**
 * Grows the view from zero to its full height in [durationInMilliseconds], then lets it wrap its
 * content again.
 */
fun View.expand(durationInMilliseconds: Long) {
    // Measured at the parent's width (0 when the parent is not a View) with no height limit, to
    // get the height the content needs at that width.
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight
    // Height 0 is set before the view is made visible, so it never shows at full size for a frame.
    updateHeight(0)
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, targetHeight).apply {
        duration = durationInMilliseconds
        addUpdateListener { updateHeight(it.animatedValue as Int) }
        // WRAP_CONTENT at the end, so later content changes can resize the view instead of keeping
        // the measured number.
        doOnEnd { updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT) }
        start()
    }
}

/**
 * Shrinks the view from its height to zero in [durationInMilliseconds], then hides it.
 */
fun View.collapse(durationInMilliseconds: Long) {
    // Starts from the laid-out height; a view not yet laid out has height 0, so it just goes from
    // 0 to 0 and is hidden.
    ValueAnimator.ofInt(height, 0).apply {
        duration = durationInMilliseconds
        addUpdateListener { updateHeight(it.animatedValue as Int) }
        doOnEnd { visibility = View.GONE }
        start()
    }
}

/**
 * onAnimationEnd also fires after cancel, so the end step runs then too.
 */
private fun ValueAnimator.doOnEnd(action: () -> Unit) {
    addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) = action()
    })
}

fun View.fadeIn(durationInMilliseconds: Long = 300L, onEnd: () -> Unit = ViewExtensionsFadeInClosure) {
    // Transparent and visible first, so the fade starts from nothing even if the view was hidden;
    // onEnd runs as a Runnable once the fade ends.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(durationInMilliseconds).withEndAction(ViewExtensionsSamIJavaLangRunnableClosure0(onEnd)).start()
}

/**
 * Fades the view out and hides it once the fade ends.
 */
fun View.fadeOut(durationInMilliseconds: Long = 300L, onEnd: () -> Unit = ViewExtensionsFadeOutClosure) {
    // Fades from the current alpha. The listener closure, built with the view, hides it, and onEnd
    // runs as the end action.
    animate().alpha(0f).setDuration(durationInMilliseconds)
        .setListener(ViewExtensionsFadeOutClosure2x1(this))
        .withEndAction(ViewExtensionsSamIJavaLangRunnableClosure0(onEnd))
        .start()
}

/**
 * Adds [listener], which runs only while the animator's value can be read; a failure inside it is
 * logged and does not stop the animation.
 */
fun ValueAnimator.addSafeUpdateListener(listener: (ValueAnimator) -> Unit) {
    // Only Exception is caught, so errors such as OutOfMemoryError still propagate.
    addUpdateListener {
        try {
            listener(it)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/**
 * Tints the drawable with [color] (SRC_IN).
 */
fun Drawable.setColorFilterCompat(color: Int) {
    // SRC_IN keeps the drawable's alpha and replaces its colours, so its shape is drawn in the one
    // colour.
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/**
 * Draws the view in grey tones when [isGreyScale], in its own colours otherwise.
 */
fun View.setGreyScale(isGreyScale: Boolean) {
    if (isGreyScale) {
        val paint = Paint()
        // Saturation 0 turns each colour into its grey.
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        // The paint's filter applies to the whole hardware layer, children included;
        // LAYER_TYPE_NONE below drops the layer and its paint.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    } else {
        setLayerType(View.LAYER_TYPE_NONE, null)
    }
}

/**
 * The drawable drawn at its intrinsic size (1x1 when it has none).
 */
fun Drawable.convertToBitmap(): Bitmap {
    // At least 1x1, because createBitmap rejects a size of 0 or less; e.g. a colour drawable with
    // intrinsic size -1 gives a 1x1 bitmap.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Bounds match the bitmap, so the drawing fills it.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * The view laid out at its wrapped size and drawn into a bitmap.
 */
fun View.getBitmapFromView(): Bitmap {
    // UNSPECIFIED on both axes gives the view its natural size, not one a parent imposes.
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/**
 * True when [color] is a colour Android can read ("#RRGGBB", "#AARRGGBB" or a colour name).
 */
fun isValidColor(color: String?): Boolean {
    // Null or empty text is rejected before parsing.
    if (color.isNullOrEmpty()) return false
    return try {
        // parseColor throws IllegalArgumentException for text it cannot read; e.g. "#12345" (five
        // digits) fails and "#FF0000" passes.
        Color.parseColor(color)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.initWebView() {
    // Both settings are off by default in WebView and are turned on here.
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
}

/**
 * Stops the page and frees the web view; it cannot be used afterwards.
 */
fun WebView.destroyWebView() {
    // The page stops loading, and the view is detached from its parent before it is emptied and
    // destroyed.
    stopLoading()
    (parent as? ViewGroup)?.removeView(this)
    removeAllViews()
    destroy()
}

/**
 * The view shrinks to 96% while pressed and runs [onClick] (once per 600 ms) when the press ends
 * on it.
 */
fun View.setScaleEffectClickable(onClick: () -> Unit) {
    // Scaling is handled by the touch closure built with this view, and the click goes through
    // setOnSingleClickListener with its 600 ms default.
    setOnTouchListener(ViewExtensionsSetScaleEffectClickableClosure(this))
    setOnSingleClickListener(listener = onClick)
}

/**
 * Calls [listener] for ratings the user picks (not ones set from code); tapping the star already
 * picked clears the rating to 0.
 */
fun RatingBar.setOnUserStarSelectionListenerWithReset(listener: (RatingBar, Float) -> Unit) {
    // lastRating lives in the closure and starts at the rating when the listener is set; ratings
    // set from code also update it, so a tap is compared with what is shown.
    var lastRating = rating
    setOnRatingBarChangeListener { ratingBar, newRating, fromUser ->
        if (!fromUser) {
            lastRating = newRating
            return@setOnRatingBarChangeListener
        }
        // E.g. last 3 and a tap on 3 gives 0; last 3 and a tap on 4 gives 4.
        val selected = if (newRating == lastRating) 0f else newRating
        lastRating = selected
        // Setting the rating from code calls this listener again with fromUser false, which only
        // records the cleared value in lastRating.
        if (selected != newRating) ratingBar.rating = selected
        listener(ratingBar, selected)
    }
}

/**
 * Runs [backGroundBlock] off the main thread with the progress bar over the view, then removes the
 * bar and hands the result to [uiBlock] on the main thread. A failure is logged, and [uiBlock]
 * does not run.
 */
@Suppress("UNCHECKED_CAST")
fun <T> View?.runOnBgWithLoader(backGroundBlock: suspend () -> T, uiBlock: ((T) -> Unit)? = null) {
    // The loader is added only when the view is a ViewGroup; for another view the block still
    // runs, with no loader.
    val rootView = this as? ViewGroup
    // A null view means nothing runs at all.
    val context = this?.context ?: return
    val progressBar = GenericProgressBar(context)
    rootView?.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    // Launched on the main dispatcher, so removing the loader and running uiBlock happen on the
    // main thread.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // Only the block itself runs on Dispatchers.Default.
            val res = withContext(Dispatchers.Default) { backGroundBlock() }
            // The cast lets the typed uiBlock pass into the closure, which takes Any?; the closure
            // also gets the root view, the loader and the result.
            ViewExtensionsRunOnBgWithLoaderClosure2x1(rootView, progressBar, uiBlock as ((Any?) -> Unit)?, res).invoke()
        } catch (e: Exception) {
            // On failure the loader is removed here, so it is not left over the view.
            rootView?.removeView(progressBar)
            Timber.e(e)
        }
    }
}
