/*
 * Draws a coloured tag card with an optional triangle, corner patch and side strip, and can play a
 * short opening animation on it. setUp applies a TagModel's text, colours and width. It then
 * either shows the tag at once or calls initAnimations, which snaps the card to its closed pose
 * through forceClose and runs startAnimations once the view has a measured size. The opening has
 * two timed parts: a slide strip grows to 8dp, then the triangle and corner patch fade in while
 * the strip fades out and the card rotates. The rotation's end marks the view open and animated,
 * which blocks later openings; setupTag fills a container with one such view per model.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.extras.Rotate3dAnimation
import gr.dorvovik.box.boxCode.helpers.parseColorWithRAD
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.helpers.setMarginTop
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setZeroOpacity
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.BoxtagviewLayoutBinding

class BoxTagView: FrameLayout {
    /**
     * Inflated in the constructor and added as a child; every view access goes through it with
     * safe calls.
     */
    private var binding: BoxtagviewLayoutBinding? = null

    /**
     * Part 1 is the slide strip's height growth: with animation on, it runs from 300 to 400 ms
     * after start.
     */
    private val part1AnimationDuration: Long = 100
    private var part1AnimationDelay: Long = 300

    /**
     * Part 2 covers the fades and the card rotation, from 340 to 540 ms, so it overlaps the last
     * 60 ms of part 1.
     */
    private val part2AnimationDuration: Long = 200
    private val part2AnimationDelay: Long = 340

    /**
     * Each is built lazily on first use and then reused, so its duration, offset and pivot are
     * fixed at that point and later calls keep the first values.
     */
    private var heightAnimation: Animation? = null
    private var rotateAnimation: Rotate3dAnimation? = null
    private var reverseRotateAnimation: Rotate3dAnimation? = null

    private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Set true when the opening rotation ends or via setAnimated; while true, close and
     * startAnimations do nothing, but forceClose still resets the pose.
     */
    private var isAnimated = false
    /**
     * False after forceClose, true after the rotation ends; startAnimations skips an already open
     * tag.
     */
    private var isOpen = false

    private var onPreDrawListener: OnPreDrawListener? = null

    /**
     * Chosen per setUp call; when false, the four timing properties below all read 0, so every
     * step finishes at once.
     */
    private var shouldAnimate: Boolean = true

    /**
     * Read inside setUp, so it has to be set before setUp is called, as setupTag does.
     */
    var showTheTriangle: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToParent false and then added explicitly.
        binding = BoxtagviewLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding?.root)

        setupUI()
    }

    /**
     * Resets the pose only if the tag has not already finished an opening.
     */
    private fun close() {
        if (isAnimated) {
            return
        }
        forceClose()
    }

    fun forceClose() {
        isOpen = false

        if (reverseRotateAnimation == null) {
            // The pivot is measuredWidth / 12, read when this animation is first built, so it is 0
            // if the view was not measured yet.
            reverseRotateAnimation = Rotate3dAnimation(
                0f,
                90f,
                measuredWidth / 12f,
                0f,
                0f, false, false
            )
            // One millisecond with fillAfter keeps the card in the rotation's end pose, so the
            // change is practically instant.
            reverseRotateAnimation?.setDuration(1)
            reverseRotateAnimation?.interpolator = accelerateDecelerateInterpolator
            reverseRotateAnimation?.fillAfter = true
        }
        binding?.tagView?.startAnimation(reverseRotateAnimation)

        // Triangle and corner patch become transparent and the slide strip opaque, the reverse of
        // what part 2's fades produce.
        binding?.triangleView?.setZeroOpacity()
        binding?.cornerPatchView?.setZeroOpacity()

        binding?.slideAnimationView?.setFullOpacity()

        // Collapsing the strip to zero height gives part 1 its starting point; heightAnimation
        // regrows it.
        binding?.slideAnimationView?.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = 0
            }
        }
    }

    /**
     * Each getter re-reads shouldAnimate, but the cached animations read these values only when
     * first built.
     */
    private val part1Delay: Long
        get() = if (shouldAnimate) { part1AnimationDelay } else { 0 }
    private val part1Duration: Long
        get() = if (shouldAnimate) { part1AnimationDuration } else { 0 }
    private val part2Delay: Long
        get() = if (shouldAnimate) { part2AnimationDelay } else { 0 }
    private val part2Duration: Long
        get() = if (shouldAnimate) { part2AnimationDuration } else { 0 }

    /**
     * close runs first so the opening starts from the closed pose, unless isAnimated is already
     * set.
     */
    private fun initAnimations() {
        close()
        // A size is needed because the rotation pivots come from measuredWidth.
        if (measuredWidth > 0 && measuredHeight > 0) {
            startAnimations()
        }
        else {
            // Starts the animations once the view has been measured
            this.viewTreeObserver.addOnPreDrawListener (
                BoxTagViewInitAnimationsInlinedAfterMeasuredOnPreDrawDefaultClosure(this, this)
            )
        }
    }

    fun setAnimated(animated: Boolean) {
        this.isAnimated = animated
    }

    /**
     * Lets the card wrap its content and caps only the label, so a maxWidth of 120.7 becomes 120
     * px and a longer title is limited by the label.
     */
    private fun setUpSize(maxWidth: Float) {
        binding?.tagView?.updateWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.tagTitleLabel?.maxWidth = maxWidth.toInt()
        binding?.tagTitleLabel?.requestLayout()
    }

    /**
     * With shouldAnimate false, the label is made visible at once and only the triangle's
     * visibility is set, with no animation.
     */
    fun setUp(model: TagModel, shouldAnimate: Boolean = true) {
        this.shouldAnimate = shouldAnimate

        binding?.tagTitleLabel?.text = model.text
        binding?.tagTitleLabel?.setTextColor(model.foregroundColor)
        binding?.triangleView?.setColorFilter(model.triangleColor, PorterDuff.Mode.SRC_IN)
        binding?.slideAnimationView?.setBackgroundColor(model.backgroundColor)
        binding?.tagView?.setCardBackgroundColor(model.backgroundColor)
        binding?.cornerPatchView?.setBackgroundColor(model.backgroundColor)
        // The side strip first gets the foreground colour and is shown only when sideColor is set,
        // which then overrides both it and the corner patch colour.
        binding?.sideTagBg?.setBackgroundColor(model.foregroundColor)
        binding?.sideTagBg?.setVisibleOrGone(model.sideColor != null)

        model.sideColor?.let { sideColor ->
            binding?.sideTagBg?.setBackgroundColor(sideColor)
            binding?.cornerPatchView?.setBackgroundColor(sideColor)
        }

        binding?.triangleView?.setVisibleOrGone(showTheTriangle)
        binding?.cornerPatchView?.setVisibleOrGone(showTheTriangle)
        // A 4dp elevation is given only when the triangle is shown.
        binding?.tagView?.cardElevation = if (showTheTriangle) PixelUtils.convertDptoPx(4f).toFloat() else 0f

        setUpSize(model.width.value)

        if (shouldAnimate) {
            initAnimations()
        } else {
            binding?.tagTitleLabel?.visibility = View.VISIBLE
            updateTriangleVisibility(showTheTriangle)
        }
    }

    /**
     * Both guards stop a second run once the tag has opened or finished animating.
     */
    fun startAnimations() {
        if (isAnimated) { return; }
        if (isOpen) { return; }

        binding?.triangleView?.animate()?.alpha(1f)
            ?.setInterpolator(accelerateDecelerateInterpolator)
            ?.setStartDelay(part2Delay)
            ?.setDuration(part2Duration)
            ?.start()

        binding?.cornerPatchView?.animate()?.alpha(1f)
            ?.setInterpolator(accelerateDecelerateInterpolator)
            ?.setStartDelay(part2Delay)
            ?.setDuration(part2Duration)
            ?.start()

        // The strip fades over 95% of part 2, for example 190 of 200 ms, so it is gone 10 ms
        // before the rotation ends.
        binding?.slideAnimationView?.animate()?.alpha(0f)
            ?.setInterpolator(accelerateDecelerateInterpolator)
            ?.setStartDelay(part2Delay)
            ?.setDuration((part2Duration * 0.95).toLong())
            ?.start()

        // Computed on every call, but captured by the animation object only when that object is
        // first created.
        val heightEnd = PixelUtils.convertDptoPx(8f)
        if (heightAnimation == null) {
            heightAnimation = object: Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    binding?.slideAnimationView?.apply {
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            // Height follows progress linearly: with 8dp equal to 16 px at density
                            // 2, an interpolatedTime of 0.5 gives 8 px.
                            height = (heightEnd * interpolatedTime).toInt()
                        }
                    }
                }
            }
            heightAnimation?.setDuration(part1Duration)
            heightAnimation?.setStartOffset(part1Delay)
        }

        binding?.slideAnimationView?.startAnimation(heightAnimation)
        // The card rotation starts alongside; its listener is what marks the tag open.
        startZAnimations()
    }

    private fun startZAnimations() {
        if (rotateAnimation == null) {
            // Pivots around half the measured width, read once when first built.
            rotateAnimation = Rotate3dAnimation(
                90f,
                0f,
                measuredWidth / 2f,
                0f,
                180f,
                false,
                false
            )
            rotateAnimation?.apply {
                setDuration(part2Duration)
            }
            rotateAnimation?.apply {
                startOffset = part2Delay
            }
            rotateAnimation?.apply {
                interpolator = accelerateDecelerateInterpolator
            }
            rotateAnimation?.apply {
                fillAfter = true
            }
            rotateAnimation?.apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Only a rotation that reaches its end sets both flags, which then block
                        // close and startAnimations.
                        isOpen = true
                        isAnimated = true
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
            }
        }
        binding?.tagView?.startAnimation(rotateAnimation)
    }

    private fun setupUI() {
        // Waits for a non-zero size and the view being shown, then removes itself so that
        // initAnimations runs only once from here.
        onPreDrawListener = OnPreDrawListener {
            if ((measuredWidth > 0 || measuredHeight > 0)) {
                if (isShown) {
                    onPreDrawListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }

                    if (shouldAnimate) {
                        initAnimations()
                    }
                }
            }

            // Returning true lets the pending draw go ahead on every pass.
            true
        }
    }

    /**
     * Hides the triangle on false; on true, shows it only when showTheTriangle also allows it.
     */
    private fun updateTriangleVisibility(value: Boolean) {
        if (!value) {
            binding?.triangleView?.setVisibleOrGone(false)
            return
        }

        if (showTheTriangle) {
            binding?.triangleView?.setVisibleOrGone(true)
        }
    }

    companion object {
        fun setupTag(
            tags: MutableList<TagModel>,
            tagsContainer: LinearLayout?,
            showTheTriangle: Boolean = true,
            withAnimation: Boolean = true
        ) {
            // A null container is ignored; otherwise its previous tags are removed first, so an
            // empty list leaves it empty.
            if (tagsContainer == null) {
                return
            }
            tagsContainer.removeAllViews()

            tags.forEachIndexed { index, tagModel ->
                val boxTagView = BoxTagView(tagsContainer.context)
                boxTagView.showTheTriangle = showTheTriangle
                boxTagView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                // A small negative top margin of -0.8dp pulls each tag up, and tags after the
                // first get a 2dp start gap.
                boxTagView.setMarginTop(PixelUtils.convertDptoPx(-0.8f))

                if (index > 0) {
                    boxTagView.setMarginStart(PixelUtils.convertDptoPx(2f))
                }

                // Added before setUp, so the view is in the hierarchy but not yet measured, which
                // sends initAnimations down its deferred path.
                tagsContainer.addView(boxTagView)
                // Animation is forced off whenever the triangle is hidden.
                boxTagView.setUp(tagModel, if (!showTheTriangle) { false } else { withAnimation })
            }
        }
    }

    /**
     * Colours are int colours; width supplies the label's maximum width through its value.
     */
    data class TagModel(
        val text: String,
        val foregroundColor: Int,
        val backgroundColor: Int,
        val triangleColor: Int,
        val sideColor: Int?,
        val width: TagWidthEnum

    ) {
        companion object {
            /**
             * Text and triangle use basicTextDominant, the background uses
             * shadesAccentShadesAccentSubtle, and there is no side strip.
             */
            fun getGroup1Tag(label: String, width: TagWidthEnum = TagWidthEnum.SHORT_SMALL): TagModel {
                return TagModel(
                    text = label,
                    foregroundColor = getNeutralScheme().basicTextDominant.intColor,
                    backgroundColor = getNeutralScheme().shadesAccentShadesAccentSubtle.intColor,
                    triangleColor = getNeutralScheme().basicTextDominant.intColor,
                    sideColor = null,
                    width = width
                )
            }

            fun getTagWithFourColors(
                label: String,
                width: TagWidthEnum = TagWidthEnum.SHORT_SMALL,
                foregroundColor: String?,
                backgroundColor: String?,
                triangleColor: String?,
                sideTagColor: String?
            ): TagModel {
                // Each colour string goes through parseColorWithRAD together with a neutral-scheme
                // colour; a null or empty sideTagColor gives no side colour, so setUp hides the
                // strip.
                return TagModel(
                    text = label,
                    foregroundColor = foregroundColor.parseColorWithRAD(getNeutralScheme().basicTextDominant),
                    backgroundColor = backgroundColor.parseColorWithRAD(getNeutralScheme().shadesAccentShadesAccentSubtle),
                    triangleColor = triangleColor.parseColorWithRAD(getNeutralScheme().basicTextDominant),
                    sideColor = if (sideTagColor?.isNotEmpty() == true) {
                        sideTagColor.parseColorWithRAD(getNeutralScheme().shadesAccentShadesAccentSubtle)
                    } else { null },
                    width = width
                )
            }
        }
    }
}
