/*
 * Shows a scrolling strip of cuisine tiles and animates one chosen tile into a wide banner while
 * the others slide away and fade, then reverses this when the cuisine is deselected. initState
 * must run first: it fills allCuisines, rebuilds the grid and keeps getTheCuisineAndSelect locked
 * until the first usable layout records the grid height and calls reset. Taps go through
 * onCuisineClicked to selectCuisine or unselectTheSelectedCuisine, and both reach handleAnimation,
 * so only one expand or collapse runs at a time. The flags isAnimationEnded, isListenerLocked and
 * cuisineSelected, plus selectedCuisineIndex and changedItems, carry state from an expand to the
 * later collapse.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.gridlayout.widget.GridLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.NavigationFragment
import gr.dorvovik.box.boxCode.helpers.ViewExtensionsSetScaleEffectClickableClosure
import gr.dorvovik.box.boxCode.helpers.addSafeUpdateListener
import gr.dorvovik.box.boxCode.helpers.copy
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.listeners.SetCuisinesListener
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.isVisibleInScreen
import gr.dorvovik.box.boxCode.utils.smoothScrollToPositionAndCallBack
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.BoxCuisineChooserLayoutDiscoverBinding
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.utils.toNegative
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Adds the inflated layout as a child; the grid inside its scroll view holds one BoxCuisineView
 * per cuisine, at the same index as in allCuisines.
 */
class BoxCuisineChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Dimensions are read once from the application context when the companion is first used;
         * HEIGHT and WIDTH are the resting tile size that collapse returns the selected tile to.
         */
        private val HEIGHT = DSQApplication.getContext().resources.getDimension(R.dimen.cuisine_view_height)
        private val WIDTH = DSQApplication.getContext().resources.getDimension(R.dimen.cuisine_view_width)
        /**
         * Banner height: the selected-view dimension truncated to Int plus 12dp in pixels; expand
         * grows the tile to it and collapse starts from it.
         */
        private val ITEM_HEIGHT =
            DSQApplication.getContext().resources.getDimension(R.dimen.cuisine_selected_view_height).toInt() + 12f.toPx()
    }

    /**
     * With a single row, columnCount in prepareTheGrid equals the cuisine count, and every index
     * mod spanCount is 0 in expand.
     */
    private val spanCount = 1

    private val allCuisines = ArrayList<MajorCuisineModel>()
    /**
     * Maps child index to tile for each tile that was on screen at the last expand; collapse
     * restores exactly these, and only expand and reset replace the map.
     */
    private var changedItems = HashMap<Int, BoxCuisineView>()
    /**
     * -1 means no tile is chosen; otherwise it indexes both allCuisines and the grid's children.
     */
    private var selectedCuisineIndex = 1.toNegative()
    private var cuisineSelected = false
    /**
     * Grid height captured on the first usable layout; collapse animates the grid back to it, and
     * expand uses it as the slide distance.
     */
    private var mainLayoutHeight = 0
    private var collapsedHeight = 0
    /**
     * False while an expand, a collapse or the updateCuisines delay is running; handleAnimation
     * and getTheCuisineAndSelect refuse new work while it is false.
     */
    private var isAnimationEnded = true
    private var fragment: NavigationFragment? = null

    /**
     * Set by initState and getTheCuisineAndSelect, and cleared by reset and when an animation ends
     * or is dropped.
     */
    private var isListenerLocked = false

    internal var listener: SetCuisinesListener? = null
    private var binding: BoxCuisineChooserLayoutDiscoverBinding? = null

    init {
        binding = BoxCuisineChooserLayoutDiscoverBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding?.root)

        val styleables = context.obtainStyledAttributes(attrs, R.styleable.BoxCuisineChooserView)

        // Index 0 of the styleable array is read as a dimension, default 0, and applied as the
        // scroll view's left and right padding.
        val padding = styleables.getDimension(0, 0.0f).toInt()
        styleables.recycle()

        collapsedHeight = resources.getDimension(R.dimen.cuisine_selected_view_height).toInt() + 8.toPx()

        // Puts all flags into the idle state; initState runs it again after layout.
        reset()

        binding?.scrollView?.setPadding(
            padding,
            binding?.scrollView?.paddingTop ?: 0,
            padding,
            binding?.scrollView?.paddingBottom ?: 0
        )
    }

    /**
     * Each access builds a new interpolator instance.
     */
    private val interpolator: FastOutSlowInInterpolator get() = FastOutSlowInInterpolator()

    private val siblingPosition: Int
        get() = 1.toNegative()

    /**
     * Ignores unknown ids, cuisines without shops, and calls made while animating or locked; it
     * locks before clicking so a repeated call cannot start a second selection.
     */
    internal fun getTheCuisineAndSelect(cuisineId: String) {
        val cuisine = allCuisines.find { it._id == cuisineId } ?: return
        if (isAnimationEnded && cuisine.hasShops && !isListenerLocked) {
            isListenerLocked = true
            onCuisineClicked(cuisine)
        }
    }

    /**
     * Reverses expand for every entry in changedItems: translations return to 0, alpha returns to
     * 1, the selected tile shrinks from banner size back to WIDTH by HEIGHT and swaps its inner
     * views' alpha back, and the grid returns to mainLayoutHeight. All animators play together for
     * the given duration, with onEnd attached as the end listener.
     */
    private fun collapse(duration: Long, onEnd: () -> Unit) {
        val animList = ArrayList<Animator>()
        changedItems.forEach {
            val sibling = it.value

            val animSibX = ObjectAnimator.ofFloat(sibling, View.TRANSLATION_X, 0f)
            val animSibY = ObjectAnimator.ofFloat(sibling, View.TRANSLATION_Y, 0f)
            val animSibAlpha = ObjectAnimator.ofFloat(sibling, View.ALPHA, 1f)

            // Only the tile at selectedCuisineIndex gets size and content animations; changedItems
            // is not cleared here, so the same tiles are restored again if collapse runs twice.
            if (it.key == selectedCuisineIndex && sibling != null) {
                sibling.binding?.let { layout ->
                    val animAlpha1 = ObjectAnimator.ofFloat(layout.multiViewInfoLayout, View.ALPHA, 1f)
                    val animAlpha2 = ObjectAnimator.ofFloat(layout.singleSelectedView, View.ALPHA, 1f, 0f)

                    val animHeight = ValueAnimator.ofInt(ITEM_HEIGHT, HEIGHT.toInt()).apply {
                        addSafeUpdateListener(BoxCuisineChooserViewCollapseClosure1x1x1(sibling))
                    }

                    // Banner width is the screen width minus 28dp, converted to pixels, the same
                    // end value expand uses.
                    val animWidth = ValueAnimator.ofInt(
                        AmountUtils.convertDpToPixel(AmountUtils.getScreenWidthDp() - 28),
                        WIDTH.toInt()
                    ).apply {
                        addSafeUpdateListener(BoxCuisineChooserViewCollapseClosure1x1x2(sibling))
                    }

                    animList.add(animHeight)
                    animList.add(animWidth)
                    animAlpha2?.let { animList.add(it) }
                    animList.add(animAlpha1)
                }
            }

            animSibX?.let { animList.add(it) }
            animSibY?.let { animList.add(it) }
            animSibAlpha?.let { animList.add(it) }
        }

        binding?.let {
            val animContainer = ValueAnimator.ofInt(
                it.chooserGridLayout.height,
                mainLayoutHeight
            ).apply {
                addSafeUpdateListener(BoxCuisineChooserViewCollapseClosure2x1(it))
            }

            animList.add(animContainer)
        }

        val collapseAnim = AnimatorSet().apply {
            addListener(BoxCuisineChooserViewCollapseInlinedDoOnEndClosure(onEnd))
            interpolator = this@BoxCuisineChooserView.interpolator
            this.duration = duration
            playTogether(*animList.toTypedArray())
        }
        collapseAnim.start()
    }

    /**
     * Clears changedItems, then builds translation and alpha animators for each visible child,
     * plus size and content animators for the selected one, and shrinks the grid. It calls
     * onCompleteExpand when the set ends.
     */
    private fun expand(onCompleteExpand: () -> Unit) {
        val animList = ArrayList<Animator>()

        val position = siblingPosition
        changedItems.clear()

        // The last index has no child, so getChildAt yields null for it
        for (i in 0..allCuisines.size) {
            val sibling: BoxCuisineView? = binding?.chooserGridLayout?.getChildAt(i) as? BoxCuisineView
            // Off-screen tiles are skipped and left out of changedItems, so collapse leaves them
            // untouched; a null child passes this check and is dropped by the let below.
            if (sibling?.isVisibleInScreen() == false) continue

            sibling?.let {
                changedItems[i] = sibling

                // The selected tile moves so its left edge lands at the selected margin minus 2dp
                // in window coordinates; for example, a window x of 300 and a margin-minus-2dp of
                // 12 gives a translation of -288. Tiles before it slide left and tiles after it
                // slide right, each by mainLayoutHeight pixels.
                val siblingAnimTransX: ObjectAnimator? = when {
                    i == position -> ObjectAnimator.ofFloat(sibling, View.TRANSLATION_X, 0f)
                    i == selectedCuisineIndex -> ObjectAnimator.ofFloat(
                        sibling,
                        View.TRANSLATION_X,
                        resources.getDimension(R.dimen.cuisine_selected_margin) - PixelUtils.convertDptoPx(2f) - sibling.getXPositionInWindow()
                    )
                    i < selectedCuisineIndex -> ObjectAnimator.ofFloat(
                        sibling,
                        View.TRANSLATION_X,
                        -mainLayoutHeight.toFloat()
                    )
                    else -> ObjectAnimator.ofFloat(sibling, View.TRANSLATION_X, mainLayoutHeight.toFloat())
                }

                // With spanCount 1 every index mod 1 is 0, so the selected tile keeps Y at 0 and
                // every other tile moves up by half of mainLayoutHeight, e.g. 100px for a 200px
                // grid.
                val siblingAnimTransY: ObjectAnimator? = when {
                    i == selectedCuisineIndex -> {
                        if (selectedCuisineIndex.mod(spanCount) == 0) ObjectAnimator.ofFloat(
                            sibling,
                            View.TRANSLATION_Y,
                            0f
                        ) else ObjectAnimator.ofFloat(
                            sibling,
                            View.TRANSLATION_Y,
                            -mainLayoutHeight.toFloat() / 2
                        )
                    }
                    i.mod(spanCount) == 0 -> ObjectAnimator.ofFloat(
                        sibling,
                        View.TRANSLATION_Y,
                        -mainLayoutHeight.toFloat() / 2
                    )
                    else -> ObjectAnimator.ofFloat(
                        sibling,
                        View.TRANSLATION_Y,
                        mainLayoutHeight.toFloat() / 2
                    )
                }


                // Every tile fades out except the selected one, which stays opaque while its
                // multi-view layout fades out and its single-selected view fades in.
                var siblingAnimAlpha: ObjectAnimator? = ObjectAnimator.ofFloat(sibling, View.ALPHA, 0f)
                if (i == selectedCuisineIndex) {
                    sibling.binding?.let { layout ->
                        siblingAnimAlpha = ObjectAnimator.ofFloat(sibling, View.ALPHA, 1f)

                        val animAlpha1 = ObjectAnimator.ofFloat(layout.multiViewInfoLayout, View.ALPHA, 0f)
                        val animAlpha2 = ObjectAnimator.ofFloat(layout.singleSelectedView, View.ALPHA, 0f, 1f)

                        // Starts from the tile's current measured size, so the growth begins from
                        // whatever size the tile has at that moment.
                        val animHeight = ValueAnimator.ofInt(sibling.measuredHeight, ITEM_HEIGHT).apply {
                            addSafeUpdateListener(BoxCuisineChooserViewExpandClosure1x1(sibling))
                        }

                        val animWidth =
                            ValueAnimator.ofInt(
                                sibling.measuredWidth,
                                AmountUtils.convertDpToPixel(AmountUtils.getScreenWidthDp() - 28)
                            )
                                .apply {
                                    addSafeUpdateListener(BoxCuisineChooserViewExpandClosure1x2(sibling))
                                }

                        animList.add(animHeight)
                        animList.add(animWidth)
                        animAlpha2?.let { animList.add(it) }
                        animList.add(animAlpha1)
                    }
                }

                siblingAnimTransX?.let { animList.add(it) }
                siblingAnimTransY?.let { animList.add(it) }
                siblingAnimAlpha?.let { animList.add(it) }
            }
        }

        // The grid shrinks from its current height to collapsedHeight alongside the tile
        // animations.
        binding?.let {
            val animContainer = ValueAnimator.ofInt(
                it.chooserGridLayout.height,
                collapsedHeight
            ).apply {
                addSafeUpdateListener(BoxCuisineChooserViewExpandClosure5x1(it))
            }

            animList.add(animContainer)
        }

        val expandAnim = AnimatorSet().apply {
            addListener(BoxCuisineChooserViewExpandInlinedDoOnEndClosure(onCompleteExpand))
            interpolator = this@BoxCuisineChooserView.interpolator
            // Expand always lasts 250 ms; the duration passed to handleAnimation is not used for
            // SELECT.
            this.duration = 250
            playTogether(*animList.toTypedArray())
        }

        expandAnim.start()
    }

    /**
     * Single entry point for both animations: it disables scrolling and marks an animation as
     * running, and when that animation ends it clears the running mark, unlocks the listener and
     * calls onEnd.
     */
    private fun handleAnimation(state: STATE, duration: Long, onEnd: (() -> Unit)?) {
        // A second request while one animation is running is dropped; the selection flag and
        // listener lock are released and its onEnd is still invoked.
        if (!isAnimationEnded) {
            // A dropped SELECT clears cuisineSelected, because selectCuisine has already set it.
            if (state == STATE.SELECT) cuisineSelected = false
            isListenerLocked = false
            onEnd?.invoke()
            return
        }

        // Scrolling stays disabled after a SELECT finishes and is turned back on only by a
        // finished collapse or by reset.
        binding?.scrollView?.setScrollingEnabled(false)
        isAnimationEnded = false
        when (state) {
            STATE.SELECT -> expand {
                isAnimationEnded = true
                isListenerLocked = false
                onEnd?.invoke()
            }
            STATE.UNSELECT -> collapse(duration) {
                isAnimationEnded = true
                isListenerLocked = false
                binding?.scrollView?.setScrollingEnabled(true)
                onEnd?.invoke()
            }
        }
    }

    /**
     * Waits for a layout pass in which this view has a positive measured height and is shown;
     * until then the listener stays registered and runs on every layout. The first pass that
     * qualifies records mainLayoutHeight and removes the listener before calling onEnd.
     */
    private fun initViewTreeObserver(onEnd: (() -> Unit)?) {
        (binding?.chooserGridLayout?.viewTreeObserver)?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredHeight <= 0 || !isShown) return
                mainLayoutHeight = binding?.chooserGridLayout?.height ?: 0
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                onEnd?.invoke()
            }
        })
    }

    /**
     * If the host fragment is not at its top, it is scrolled there first and the choice waits 350
     * ms; otherwise the choice runs at once. A tap while a cuisine is selected deselects no matter
     * which cuisine was tapped, and the listener hears null first.
     */
    internal fun onCuisineClicked(cuisine: MajorCuisineModel) {
        val secondsDelay = if (fragment?.isScrolledToTop() == false) {
            fragment?.scrollToTop()
            350L
        } else 0L

        doAfterDelay(secondsDelay) {
            if (cuisineSelected) {
                listener?.cuisineClicked(null)
                unselectTheSelectedCuisine(onEnd = BoxCuisineChooserViewOnCuisineClickedClosure1x1(this))
            } else selectCuisine(cuisine)
        }
    }

    /**
     * Rebuilds the grid from allCuisines: one tile per cuisine with the fixed view width and
     * height, 2dp horizontal margins, a scale-on-touch listener and a click listener built from
     * the tile, 600 ms, this view and its cuisine.
     */
    private fun prepareTheGrid() {
        binding?.chooserGridLayout?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.chooserGridLayout?.removeAllViews()

        // For example, 7 cuisines divided by spanCount 1 gives 7 columns in one row, so child i
        // matches allCuisines[i].
        val columns = (allCuisines.size.toDouble() / spanCount.toDouble()).roundToInt()
        binding?.chooserGridLayout?.columnCount = columns
        binding?.chooserGridLayout?.rowCount = spanCount
        binding?.chooserGridLayout?.orientation = GridLayout.VERTICAL


        allCuisines.forEach {
            val cuisineView = BoxCuisineView(context)
            cuisineView.update(it)

            val cuisineLayoutParams = android.widget.GridLayout.LayoutParams()
            cuisineLayoutParams.height = resources.getDimension(R.dimen.cuisine_view_height).toInt()
            cuisineLayoutParams.width = resources.getDimension(R.dimen.cuisine_view_width).toInt()
            cuisineLayoutParams.setGravity(Gravity.CENTER)

            cuisineView.layoutParams = cuisineLayoutParams
            cuisineView.setMargins(2.toPx(), null, 2.toPx(), null)

            cuisineView.setOnTouchListener(ViewExtensionsSetScaleEffectClickableClosure(cuisineView))
            cuisineView.setOnClickListener(
                BoxCuisineChooserViewPrepareTheGridLambdaInlinedSetScaleEffectClickableClosure3x1(
                    cuisineView,
                    600L,
                    this,
                    it
                )
            )

            binding?.chooserGridLayout?.addView(cuisineView)
        }
        binding?.chooserGridLayout?.requestLayout()
    }

    /**
     * Clears selection state only; it does not move tiles back, so calling it while tiles are
     * expanded leaves them displaced.
     */
    private fun reset() {
        changedItems = HashMap()
        selectedCuisineIndex = 1.toNegative()
        cuisineSelected = false
        isAnimationEnded = true
        isListenerLocked = false

        binding?.scrollView?.setScrollingEnabled(true)
    }

    /**
     * Smooth-scrolls to the tile's x and starts the SELECT animation once the scroll reports that
     * it is done.
     */
    private fun scrollToCuisine(sibling: View) {
        binding?.scrollView?.run {
            smoothScrollToPositionAndCallBack(sibling.x) {
                handleAnimation(
                    STATE.SELECT,
                    250L,
                    BoxCuisineChooserViewScrollToCuisineClosure1x1(this@BoxCuisineChooserView)
                )
            }
        }
    }

    /**
     * Must run before selection works: it locks getTheCuisineAndSelect, scrolls back to the start,
     * replaces allCuisines with cuisines.copy(), rebuilds the grid and unlocks through reset after
     * the first usable layout.
     */
    fun initState(
        cuisines: ArrayList<MajorCuisineModel>,
        listener: SetCuisinesListener?,
        fragment: NavigationFragment
    ) {
        this.isListenerLocked = true
        this.fragment = fragment
        this.listener = listener

        binding?.scrollView?.scrollTo(0, 0)
        allCuisines.clearAndAddAll(cuisines.copy())
        prepareTheGrid()

        initViewTreeObserver {
            reset()
        }
    }

    /**
     * Matches by _id; an unknown id gives index -1, and getOrNull returns null for it, which is
     * handled like a cuisine without shops: the listener gets null and any selection is removed
     * with no duration.
     */
    fun selectCuisine(cuisineModelInput: MajorCuisineModel) {
        try {
            val index = allCuisines.indexOfFirst { it._id == cuisineModelInput._id }
            val cuisine = allCuisines.getOrNull(index)

            if (cuisine?.hasShops != true) {
                listener?.cuisineClicked(null)
                unselectTheSelectedCuisine(false) { listener?.onCuisineAnimationEnd() }
                return
            }

            // Both are set before the child lookup, so if the child is missing, cuisineSelected is
            // already true and the unselect below runs a collapse instead of returning early.
            selectedCuisineIndex = index
            cuisineSelected = true

            val sibling: View = binding?.chooserGridLayout?.getChildAt(selectedCuisineIndex) ?: run {
                listener?.cuisineClicked(null)
                unselectTheSelectedCuisine(false) { listener?.onCuisineAnimationEnd() }
                return
            }

            // The listener hears the choice before the animation starts; onCuisineAnimationEnd
            // follows when the animation finishes or is dropped.
            listener?.cuisineClicked(cuisine)

            // A tile outside the visible area is scrolled into view first, and scrollToCuisine
            // then starts the animation.
            if (!sibling.isVisibleInScreen()) {
                scrollToCuisine(sibling)
                return
            }

            handleAnimation(STATE.SELECT, 250L) { listener?.onCuisineAnimationEnd() }
        } catch (exception: Exception) {
            Timber.e(exception)
            DSQApplication.LogNonFatalIssue("doWithLogger", exception)
        }
    }

    /**
     * Returns at once with onEnd only when nothing is selected and no expand has filled
     * changedItems since the last reset; withDuration false runs the collapse with a 0 ms
     * duration.
     */
    fun unselectTheSelectedCuisine(withDuration: Boolean = true, onEnd: (() -> Unit)? = null) {
        if (!cuisineSelected && changedItems.isEmpty()) {
            onEnd?.invoke()
            return
        }
        cuisineSelected = false
        handleAnimation(STATE.UNSELECT, if (withDuration) 250L else 0L, onEnd)
    }

    /**
     * Forwards to every tile in the grid.
     */
    fun updateColorsWithRAD() {
        binding?.chooserGridLayout?.let {
            for (i in 0 until it.childCount) {
                (it.getChildAt(i) as? BoxCuisineView)?.updateColorsWithRAD()
            }
        }
    }

    /**
     * Marks the view busy for 350 ms so no selection starts during the refresh, then calls
     * callBack. It pairs allCuisines[index] with child index, so the new list must follow the
     * tiles' order.
     */
    fun updateCuisines(cuisines: ArrayList<MajorCuisineModel>, callBack: (() -> Unit)?) {
        isAnimationEnded = false
        allCuisines.clearAndAddAll(cuisines.copy())

        // For an empty list, total is -1 and 0..-1 is empty, so no tile is touched; a child index
        // past the grid's children gives null and is skipped.
        val total = allCuisines.size - 1
        for (index in 0..total) {
            val cuisineView: BoxCuisineView? = binding?.chooserGridLayout?.getChildAt(index) as? BoxCuisineView
            val cuisine = allCuisines[index]
            // Only tiles whose hasShops value changed are rebound.
            if (cuisineView?.cuisineModel?.hasShops != cuisine.hasShops) {
                cuisineView?.update(cuisine)
            }
        }

        doAfterDelay(350L) {
            isAnimationEnded = true
            callBack?.invoke()
        }
    }

    /**
     * In handleAnimation, SELECT runs expand and UNSELECT runs collapse.
     */
    private enum class STATE {
        SELECT,
        UNSELECT
    }
}
