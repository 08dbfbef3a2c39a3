/*
 * Shows a countdown as hours, minutes and seconds by pushing each value and one shared color into
 * three indicators and two separator labels. Each initTimer call starts an Android CountDownTimer
 * under an id. Its ticks split the remaining time and repaint the display. Its finish zeroes the
 * display, posts sticky EventBus events and runs the callback. Detaching cancels the running
 * timers but keeps a restart closure for each id, and re-attaching replays those closures.
 */
package gr.dorvovik.box.boxCode.customViews.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.utils.getRemainingMillisecondFromRange
import gr.dorvovik.box.databinding.ViewTimerLayoutLargeBinding
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.greenrobot.eventbus.EventBus

class SectionTimerLarge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pairs a caller-chosen id with its running timer, so a later initTimer or a detach can cancel
     * it.
     */
    class InitiatedTimer(
        val timerId: String,
        val countDownTimer: CountDownTimer
    )

    private val initiatedTimers = ArrayList<InitiatedTimer>()

    /**
     * For each id, a closure that rebuilds that timer with its original arguments; it survives a
     * detach and is dropped on finish or on re-init of the same id.
     */
    private val timerRestarts = LinkedHashMap<String, () -> Unit>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        /**
         * Restarts are replayed only when nothing is running. The toList copy is needed because
         * each restart calls initTimer, which edits this map while it is being walked.
         */
        if (initiatedTimers.isEmpty()) timerRestarts.values.toList().forEach { it() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops ticks into a detached view; timerRestarts is left intact so
        // onAttachedToWindow can rebuild them.
        initiatedTimers.forEach { it.countDownTimer.cancel() }
        initiatedTimers.clear()
        super.onDetachedFromWindow()
    }

    private fun getInitiatedTimerById(timerId: String): InitiatedTimer? {
        // initTimer removes any earlier entry for an id before adding a new one, so timers started
        // through it leave at most one match.
        return initiatedTimers.findLast { it.timerId == timerId }
    }

    private var binding: ViewTimerLayoutLargeBinding? = null

    init {
        binding = ViewTimerLayoutLargeBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    private fun updateTimerUI(hour: Int, minute: Int, second: Int) {
        var colorToDisplay = neutralScheme.functionalNotificationNotification.intColor
        // Less than half an hour left
        if (hour == 0 && minute <= 29)
            // For example, at 0:29:59 the destructive color is used; at 0:30:00, or with any
            // nonzero hour, the notification color stays.
            colorToDisplay = neutralScheme.functionalDestructiveStandard.intColor
        binding?.seperator1?.text = gr.valdato.kmmsharedmodule.MR.strings.colon.getStringRes()
        binding?.seperator2?.text = gr.valdato.kmmsharedmodule.MR.strings.colon.getStringRes()
        binding?.seperator1?.setTextColor(colorToDisplay)
        binding?.seperator2?.setTextColor(colorToDisplay)

        binding?.hoursIndicator?.update(hour, colorToDisplay)
        binding?.minutesIndicator?.update(minute, colorToDisplay)
        binding?.secondsIndicator?.update(second, colorToDisplay)
    }
    fun initTimer(
        timerId: String,
        endHour: Int,
        endMinute: Int,
        endSecond: Int,
        callback: (()->Unit)? = null,
        events: ArrayList<Any>? = null,
        countDownInterval: Long = 1000
    ) {
        // Restarting an id replaces its timer instead of running two side by side.
        getInitiatedTimerById(timerId)?.let {
            it.countDownTimer.cancel()
            initiatedTimers.remove(it)
            timerRestarts.remove(timerId)
        }

        val millisFuture = getRemainingMillisecondFromRange(endHour, endMinute, endSecond)

        // When the count is zero or less, nothing is started or stored; the restart closure relies
        // on this to detect an end time that already passed.
        if (millisFuture <= 0) return

        val newCountDownTimer = object : CountDownTimer(millisFuture, countDownInterval) {
            override fun onFinish() {
                // Dropped first, so a later attach does not rebuild a finished timer. Sticky
                // events are then posted in list order, before the callback.
                timerRestarts.remove(timerId)
                this@SectionTimerLarge.showTimerExpired()
                events?.forEach {
                    EventBus.getDefault().postSticky(it)
                }
                callback?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: with 5,025,000 ms left, hours is 1; the 1,425,000 ms remainder gives 23
                // minutes; and the 45,000 ms left after whole minutes gives 45 seconds.
                val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
                val minutes = ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)).toInt()
                val seconds = ((millisUntilFinished % (1000 * 60)) / 1000).toInt()
                this@SectionTimerLarge.updateTimerUI(hours, minutes, seconds)
            }
        }
        initiatedTimers.add(InitiatedTimer(timerId, newCountDownTimer))
        // On re-attach the timer restarts, or finishes at once if the end time passed while
        // detached.
        timerRestarts[timerId] = {
            initTimer(timerId, endHour, endMinute, endSecond, callback, events, countDownInterval)
            if (getInitiatedTimerById(timerId) == null) newCountDownTimer.onFinish()
        }
        newCountDownTimer.start()
    }

    /**
     * Shows 00:00:00 in the under-half-hour color; every timer's onFinish also calls this.
     */
    fun showTimerExpired() {
        updateTimerUI(0, 0, 0)
    }
}
