/*
 * Shows a row of equal-width segment bars whose fill is animated one after another. initView
 * builds grey CardView tracks and waits for a layout pass. Then update lays a
 * BoxHorizontalProgressBar over each track and starts a chain that fills bars in 1-based position
 * order. A single animator field holds the running fill; it is paused on detach and resumed on
 * attach. progressHash is the caller's map of fill fractions, written as bars animate, so a later
 * initView with the same map resumes each bar from its saved fraction.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.addSafeUpdateListener
import gr.dorvovik.box.boxCode.helpers.setMarginBottom
import gr.dorvovik.box.boxCode.helpers.setMarginEnd
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.helpers.setMarginTop
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.ProgressBarsViewBinding
import timber.log.Timber

class ProgressBarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ProgressBarsViewBinding = ProgressBarsViewBinding.inflate(LayoutInflater.from(context), this, false)

    companion object {
        private const val TAG = "ProgressBarsView"
        // Time in ms for a full 0-to-1 fill; a partly filled bar gets only the remaining share.
        private const val duration: Long = 3000
        // Subtracted from the track width in raw pixels, not converted with toPx.
        private const val marginOfProgressBar = 8
    }

    enum class Size { BIG, SMALL }

    private var numberOfProgressBars: Int = 0
    private var progressBarWidth = 0
    /**
     * Bars at positions below this value stop shimmering once filled; bars at or after it shimmer.
     */
    private var lastShimmerActivePosition = 0
    private var progressHash: HashMap<Int, Float> = hashMapOf()
    private var size = Size.BIG
    private var animator: ValueAnimator? = null

    init {
        addView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        animator?.pause()
        super.onDetachedFromWindow()
    }

    private fun fillProgressBarUntilPosition(toPosition: Int) {
        // Only one fill chain may run; cancelling the old animator stops its bar, and because
        // its listeners are removed first, no end callback fires and the old chain does not go on.
        animator?.removeAllListeners()
        animator?.cancel()

        // Fills bars one after another, starting from fromPosition, until destinationPosition is reached
        fun fillProgressBarUntilIndex(fromPosition: Int, destinationPosition: Int) {
            Timber.tag(TAG).i("====================================")
            Timber.tag(TAG).i("fillProgressBarUntilIndex $fromPosition")
            // Ends the chain once it passes the last bar.
            if (fromPosition > numberOfProgressBars) return
            // Example with 4 bars and toPosition 3: bars 1 and 2 fill from their saved fraction,
            // then bar 3 loops from 0 forever. With toPosition 4 or 0 no position stops the chain,
            // so every bar fills once.
            if (fromPosition == destinationPosition && fromPosition < numberOfProgressBars) {
                Timber.tag(TAG).i("current == destinationPosition repeat")
                // No callback here, so the chain stops on the looping bar.
                fillProgressBar(0f,fromPosition,false, true, null)
            } else {
                val stopShimmer = fromPosition < lastShimmerActivePosition
                val currentProgress = progressHash[fromPosition]
                Timber.tag(TAG).i("currentProgress $currentProgress")
                fillProgressBar(currentProgress ?: 0f, fromPosition, stopShimmer, false) {
                    fillProgressBarUntilIndex(fromPosition + 1, destinationPosition)
                }
            }
        }

        fillProgressBarUntilIndex(1, toPosition)
    }

    private fun fillProgressBar(previousProgress: Float, itemPosition: Int, stopShimmerOnEnd: Boolean, repeat: Boolean, callBack: (() -> Unit)?) {

        // Positions are 1-based; children of the container are 0-based.
        val index = itemPosition - 1

        val progressBar = binding.contentContainer.getChildAt(index) as? BoxHorizontalProgressBar

        Timber.tag(TAG).i("fun fillProgressBar index: $index | item is null: ${progressBar == null}")
        // A missing overlay ends the chain here, because no animator starts and the callback never
        // runs.
        if (progressBar == null) return

        Timber.tag(TAG).i("fun fillProgressBar index: $index | previousProgress: $previousProgress | callBack is null: ${callBack == null} | repeat: $repeat")

        animator = ValueAnimator.ofFloat(previousProgress, 1f)
        // Example: previousProgress 0.25 gives 3000 * 0.75 = 2250 ms; a bar already at 1.0 gets 0
        // ms and ends at once.
        animator?.duration = (duration * (1.0f - previousProgress)).toLong()
        animator?.interpolator = EaseInOutInterpolator()
        animator?.addSafeUpdateListener {
            val animatedValue = it.animatedValue as? Float ?: 0f
            updateLayoutWidth(animatedValue, progressBar)
            // Saved per position so a later run can resume this bar from where it stopped.
            progressHash[itemPosition] = animatedValue
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Shimmer is turned on only when the bar is not flagged to stop, then the next bar
                // in the chain starts.
                progressBar.startShimmerAnimation(!stopShimmerOnEnd)
                callBack?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        if (repeat) {
            // An infinitely repeating animator never ends on its own, so onAnimationEnd and the
            // callback do not run for it.
            animator?.repeatCount = ValueAnimator.INFINITE
        }

        animator?.start()
    }

    private fun updateLayoutWidth(progress: Float, progressBar: BoxHorizontalProgressBar) {
        // Example: a 100 px track at progress 0.5 gives (100 - 8) * 0.5 = 46 px.
        progressBar.updateWidth(((progressBarWidth - marginOfProgressBar) * progress).toInt())
    }

    private fun getHeight(size: Size): Int {
        return if (size == Size.BIG) {10.toPx()} else 8.toPx()
    }

    private fun setMargins(view: View, position: Int) {
        view.setMarginTop(2)
        view.setMarginBottom(0)

        // The first bar gets only an end margin, the last only a start margin and inner bars both,
        // so neighbours are 4 dp apart with no outer margin. A single bar matches the first
        // branch.
        if (position == 1) {
            view.setMarginEnd(2.toPx())
        } else if (position == numberOfProgressBars) {
            view.setMarginStart(2.toPx())
        } else {
            view.setMarginStart(2.toPx())
            view.setMarginEnd(2.toPx())
        }
    }

    internal fun update(currentProgress: Int) {
        // Clears old overlays so repeated updates do not stack bars.
        binding.contentContainer.removeAllViews()

        // The width is taken from the first track; all tracks share the same width.
        progressBarWidth = binding.bgContainer.getChildAt(0)?.width ?: 0

        for (i in 0 until numberOfProgressBars) {
            // If a track is missing, update returns before any fill starts.
            val bgView = binding.bgContainer.getChildAt(i) ?: return
            val progressBar = BoxHorizontalProgressBar(context)
            progressBar.layoutParams = LayoutParams(progressBarWidth, LayoutParams.MATCH_PARENT)
            // Each overlay is placed at the x of its matching track.
            progressBar.x = bgView.x
            binding.contentContainer.addView(progressBar)
            progressBar.updateHeight(getHeight(size))
            progressBar.updateColorsWithRAD()
        }

        fillProgressBarUntilPosition(currentProgress)
    }

    fun initView(
        numberOfProgressBars: Int,
        lastShimmerActivePosition: Int,
        size: Size,
        currentProgress: Int,
        progressHash: HashMap<Int, Float>,
    ) {
        binding.bgContainer.removeAllViews()

        // A count below 1 hides the whole view and skips the layout listener, so update never
        // runs.
        if (numberOfProgressBars < 1) {
            binding.root.visibility = View.GONE
            return
        } else {
            binding.root.visibility = View.VISIBLE
        }

        this.lastShimmerActivePosition = lastShimmerActivePosition
        this.size = size
        // Kept by reference, so the fractions written during animation land in the caller's map.
        this.progressHash = progressHash
        this.numberOfProgressBars = numberOfProgressBars
        // The weight sum equals the count and each track has weight 1, so all tracks share the
        // width equally.
        binding.bgContainer.weightSum = numberOfProgressBars.toFloat()

        for (i in 1..numberOfProgressBars) {
            val progressBar = CardView(context)
            progressBar.layoutParams = LayoutParams(0, getHeight(size), 1f)
            progressBar.cardElevation = 0f
            progressBar.radius = 8.toPx().toFloat()
            setMargins(progressBar, i)
            binding.bgContainer.addView(progressBar)

            progressBar.setCardBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        }

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the view is measured and shown so track widths are real, then
                // removes itself so update runs once for this listener.
                if ((measuredWidth > 0 || measuredHeight > 0) && isShown) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    update(currentProgress)
                }
            }
        })
    }
}
