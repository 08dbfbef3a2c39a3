/*
 * Android view helpers written as Kotlin extensions: reading window positions and visibility,
 * converting between px and dp, tinting checkable controls and rating bars from the colour
 * schemes, scrolling with a completion callback, and setting up text, cursors and the keyboard.
 * Positions come from getLocationInWindow, and dp values divide by the display density of the
 * shared app context. Both scroll helpers wait for the motion to end and then pass the callback to
 * doAfterDelay. The tint helpers read isChecked once when called, so they must be called again
 * after each check change.
 */
@file:JvmName("ViewUtilsKt")

package gr.dorvovik.box.boxCode.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.customViews.TopShadowOutlineProvider
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.tokens.yellowSecondaryScheme
import gr.valdato.kmmsharedmodule.base.appContext
import timber.log.Timber
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import gr.dorvovik.box.boxCode.helpers.afterMeasuredOnPreDraw as afterMeasuredOnPreDrawOfHelpers
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener as setOnSingleClickListenerOfHelpers
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Uses the top of the window's visible display frame, which is the space the status bar covers. If
 * the activity, window or decor view is null, the Rect stays zero and the result is Dp(0f).
 * Example: top 72px at density 3 gives Dp(24f).
 */
fun Activity?.getStatusBarHeight() = Rect().let {
    this?.window?.decorView?.getWindowVisibleDisplayFrame(it)
    Dp(it.top.pxToDp().toFloat())
}

fun View.getXPositionInWindow(): Int {
    // getLocationInWindow fills the array as [x, y]; the first element is x.
    val point = IntArray(2)
    this.getLocationInWindow(point)
    return point.first()
}

fun View.getXPositionInWindowMiddle(): Int {
    // Before layout measuredWidth is 0, so this returns only the left edge. Example: x 100 and
    // width 50 give 125.
    return getXPositionInWindow() + measuredWidth / 2
}

fun View.getYPositionInWindow(): Int {
    val point = IntArray(2)
    this.getLocationInWindow(point)
    return point[1]
}

fun View.getYPositionInWindowPlusHeight(): Int {
    // The bottom edge in window coordinates, using the measured height rather than the laid-out
    // height.
    return getYPositionInWindow() + measuredHeight
}

fun View?.isVisibleInScreen(): Boolean {
    // A null view counts as not visible.
    this ?: return false
    // Check visibility of the current view
    if (!this.isShown) {
        // isShown is false if this view or any ancestor is not VISIBLE, or if the view is not
        // attached to a window.
        return false
    }

    // Get the visible rectangle of the view in the window coordinates
    val actualPosition = Rect()
    // getGlobalVisibleRect returns false when no part of the view is on screen. Only the boolean
    // is used; the rect is thrown away.
    val isVisible = this.getGlobalVisibleRect(actualPosition)

    return isVisible
}

fun Int.pxToDp(): Int {
    // Truncates toward zero. Example: 5px at density 2 is 2.5, which becomes 2.
    return (this / appContext.resources.displayMetrics.density).toInt()
}

fun Float.pxToDp(): Float {
    // Keeps the fraction. Example: 5f at density 2 gives 2.5f.
    return this / appContext.resources.displayMetrics.density
}

fun ViewGroup.removeViewById(id: Int, onSuccess: (() -> Unit)? = null) {
    // If no view has this id, nothing is removed and onSuccess is not called.
    val view: View? = findViewById(id)
    if (view != null) {
        removeView(view)
        onSuccess?.invoke()
    }
}

fun View?.requestFocusSafely() {
    // A null receiver does nothing. Exceptions from requestFocus are logged and not rethrown.
    try {
        this?.requestFocus()
    }catch (e: Exception){
        Timber.e(e)
    }
}

fun View.setBackgroundTint(color: Int){
    // valueOf gives the same colour for every view state.
    backgroundTintList = ColorStateList.valueOf(color)
}

fun View.setBottomSheetShadow(
    radiusInDp: Int
){
    // One dp radius feeds both the outline and the elevation, so the shadow depth in px equals the
    // corner radius in px.
    this.outlineProvider = TopShadowOutlineProvider(radiusInDp.toPx())
    this.clipToOutline = true
    this.elevation = radiusInDp.toPx().toFloat()
}

fun ProgressBar.setMaxSafely(maxValue: Int){
    // A max of zero or less is ignored. Setting max + 1 first means the final call always changes
    // the value, so it is applied even when max already equals maxValue.
    if (maxValue <=0) return
    setMax(maxValue + 1)
    setMax(maxValue)
}

fun ProgressBar.setProgressSafely(progressValue: Int){
    // Same two-step pattern as setMaxSafely, so re-setting the current progress still counts as a
    // change. There is no range check here.
    setProgress(progressValue + 1)
    setProgress(progressValue)
}

fun AppCompatRatingBar.setupColorsWithRAD() {
    // Background and secondary progress share shade 200; the filled stars use the darker shade
    // 500.
    secondaryProgressTintList = ColorStateList.valueOf(yellowSecondaryScheme.shadesNeutralShades200.intColor)
    backgroundTintList = ColorStateList.valueOf(yellowSecondaryScheme.shadesNeutralShades200.intColor)
    progressTintList = ColorStateList.valueOf(yellowSecondaryScheme.shadesNeutralShades500.intColor)
}

fun RecyclerView.smoothScrollToPositionAndCallBack(
    position: Int,
    delay: Long = ViewUtils.DELAY,
    callBack: (() -> Unit)? = null
) {
    // If the target row is already laid out, or the list has no children, there is nothing to
    // scroll. The callback then runs after the delay.
    if (
        this.layoutManager?.findViewByPosition(position) != null
        ||
        this.layoutManager?.childCount == 0
    ) {
        doAfterDelay(delay) {
            callBack?.invoke()
        }
    } else {
        // Wait for the scroll to settle before running the callback
        this.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doAfterDelay(delay) {
                        // The listener removes itself only inside the delayed block, after the
                        // delay has passed.
                        this@smoothScrollToPositionAndCallBack.removeOnScrollListener(this)
                        callBack?.invoke()
                    }
                }
            }
        })
        smoothScrollToPosition(position)
    }
}

fun Float.toPx() = PixelUtils.convertDptoPx(this)

fun AppCompatRadioButton.updateColorWithRAD(){
    // Accent colour when checked, basic text colour when not.
    this.buttonTintList = if (isChecked) ColorStateList.valueOf(neutralScheme.basicAccent.intColor) else ColorStateList.valueOf(neutralScheme.basicText.intColor)
    invalidate()
}

fun SwitchCompat.updateColorsWithRAD(){
    // Checked uses an accent thumb on an extra-dominant accent track. Unchecked uses a white thumb
    // on a subtle hover-stroke track.
    if (isChecked){
        thumbTintList = ColorStateList.valueOf(neutralScheme.basicAccent.intColor)
        trackTintList = ColorStateList.valueOf(neutralScheme.shadesAccentShadesAccentExtraDominant.intColor)
    } else {
        thumbTintList = ColorStateList.valueOf(whiteScheme.shadesNeutralShades200.intColor)
        trackTintList = ColorStateList.valueOf(neutralScheme.interactionStatesHoverStrokeSubtleHover.intColor)
    }
}

fun RatingBar.setupColorsWithRAD() {
    secondaryProgressTintList = ColorStateList.valueOf(yellowSecondaryScheme.shadesNeutralShades200.intColor)
    backgroundTintList = ColorStateList.valueOf(yellowSecondaryScheme.shadesNeutralShades200.intColor)
    progressTintList = ColorStateList.valueOf(yellowSecondaryScheme.shadesNeutralShades500.intColor)
}

fun Int.toPx() = PixelUtils.convertDptoPx(this)

fun HorizontalScrollView.smoothScrollToPositionAndCallBack(
    position: Float,
    delay: Long = ViewUtils.DELAY,
    callBack: (() -> Unit)? = null
) {
    // The scroll always lasts ViewUtils.DELAY, whatever delay is passed; delay only sets the wait
    // after the animation. The position is truncated, so 120.7f scrolls to 120.
    val objectAnimator: ObjectAnimator = ObjectAnimator.ofInt(
        this, "scrollX", position.toInt()
    ).setDuration(ViewUtils.DELAY)
    objectAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // Animator.cancel also calls onAnimationEnd, so the callback runs even when the animation
        // is cancelled.
        override fun onAnimationEnd(animation: Animator) {
            doAfterDelay(delay) {
                callBack?.invoke()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    objectAnimator.start()
}

fun RadioButton.updateColorWithRAD(){
    this.buttonTintList = if (isChecked) ColorStateList.valueOf(neutralScheme.basicAccent.intColor) else ColorStateList.valueOf(neutralScheme.basicText.intColor)
    invalidate()
}

fun AppCompatCheckBox.updateColorWithRAD(){
    // The check mark is tinted with the background colour, and the box fill switches between
    // accent and text colour.
    buttonTintList = ColorStateList.valueOf(neutralScheme.basicBackground.intColor)
    backgroundTintList = if (isChecked) ColorStateList.valueOf(neutralScheme.basicAccent.intColor) else ColorStateList.valueOf(neutralScheme.basicText.intColor)
    invalidate()
}

fun CheckBox.updateColorWithRAD(){
    buttonTintList = ColorStateList.valueOf(neutralScheme.basicBackground.intColor)
    backgroundTintList = if (isChecked) ColorStateList.valueOf(neutralScheme.basicAccent.intColor) else ColorStateList.valueOf(neutralScheme.basicText.intColor)
    invalidate()
}

/**
 * The helpers' single-click listener: repeated taps within [timeout] ms run [onClick] once.
 */
fun View.setOnSingleClickListener(timeout: Long = 600L, onClick: () -> Unit) =
    setOnSingleClickListenerOfHelpers(timeout, onClick)

/**
 * Shows [txt], or hides the view when there is nothing to show.
 */
fun TextView.setTextWithVisibility(txt: CharSequence?) {
    text = txt
    // The text is set even when it is null or empty, so any old text is cleared before the view is
    // hidden.
    visibility = if (txt.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * Colours the text cursor; platforms before Android 10 keep the theme's cursor.
 */
fun EditText.setCursorPointerColorSafe(color: Int) {
    // The textCursorDrawable setter needs API 29, so older versions return early.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
    try {
        val cursor = GradientDrawable()
        cursor.setColor(color)
        // The cursor is 2dp wide and as tall as the text size in px.
        cursor.setSize(2.toPx(), textSize.toInt())
        textCursorDrawable = cursor
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Shows HTML text with working links.
 */
fun TextView.setHtmlText(html: String) {
    // LinkMovementMethod makes the spans from the HTML anchors clickable.
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Shows the HTML texts one after the other, separated by [demiliter] (a space by default), with
 * working links.
 */
fun TextView.setHtmlText(htmls: Array<String>, demiliter: String = " ") = setHtmlText(htmls.joinToString(demiliter))

/**
 * Lets the text shrink from [maxSize] down to [minSize] sp, in steps of [step] sp, to fit the view.
 */
fun TextView.setMinAndMaxTextSize(minSize: Int, maxSize: Int, step: Int) {
    // The three sizes are in SP. TextViewCompat applies uniform auto-sizing across API levels.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, step, TypedValue.COMPLEX_UNIT_SP)
}

/**
 * Makes the text selectable; a failure is logged with [tag] and leaves the text as it was.
 */
fun TextView.setTextAsSelectableSafe(tag: String) {
    try {
        setTextIsSelectable(true)
    } catch (e: Exception) {
        Timber.e(e, "setTextAsSelectable: %s", tag)
    }
}

/**
 * Focuses [view] and opens the soft keyboard for it.
 */
fun showKeyboard(view: View) {
    view.requestFocus()
    // The cast is safe, so if the service is missing, focus is still requested but no keyboard is
    // shown.
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Runs [block] once, just before the first draw at which the view is shown and has a size.
 */
fun View.afterMeasuredOnPreDraw(block: (View) -> Unit) = afterMeasuredOnPreDrawOfHelpers(block)
