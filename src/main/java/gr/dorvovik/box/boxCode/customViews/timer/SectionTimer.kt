/*
 * Counts down on screen to a fixed time of day and tints the digits and separators by how close
 * the end is. initTimer works out the remaining time from seconds since midnight and starts a
 * CountDownTimer that redraws every second. When the timer finishes, it posts the given events as
 * sticky EventBus events and then calls the callback. The running timer and a restart closure are
 * shared with the attach and detach hooks, which cancel the timer while the view is off-window and
 * rebuild it on return.
 */
package gr.dorvovik.box.boxCode.customViews.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.databinding.ViewTimerLayoutBinding

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

open class SectionTimer : FrameLayout {

    var largeSize = false
    var binding: ViewTimerLayoutBinding? = null
    private var timer: CountDownTimer? = null
    private var restartTimer: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewTimerLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun updateTimerUI(hours: Int, minutes: Int, seconds: Int) {

        var textColorNotification = getNeutralScheme().functionalNotificationNotification.intColor
        // With under 30 minutes left, the destructive color is used. For example, 0:29:59 turns
        // red-toned, while 1:00:00 keeps the notification color.
        if(hours == 0 && minutes <= 29){
            textColorNotification = getNeutralScheme().functionalDestructiveStandard.intColor
        }
        binding?.seperator1?.setTextColor(textColorNotification)
        binding?.seperator2?.setTextColor(textColorNotification)

        binding?.hoursIndicator?.update(hours, textColorNotification)
        binding?.minutesIndicator?.update(minutes, textColorNotification)
        binding?.secondsIndicator?.update(seconds, textColorNotification)
    }

    fun initTimer(
        endHour: Int,
        endMinute: Int,
        endSecond: Int,
        callback: TimerCallback,
        events: ArrayList<Any?>?,
    ) {
        // Any earlier countdown and its restart closure are cleared first, so a new call replaces
        // the old timer instead of running alongside it.
        timer?.cancel()
        timer = null
        restartTimer = null
        val todayTime = DateTime.now()
        // Both values are seconds since midnight. For example, now 14:00:00 gives 50400 and an end
        // of 15:30:00 gives 55800, so timeDiff is 5,400,000 ms.
        val todayTimeInMillis =
            ((todayTime.hourOfDay * 3600 + todayTime.minuteOfHour * 60 + todayTime.secondOfMinute))
        val endTimeInMillis = endHour * 3600 + endMinute * 60 + endSecond
        val timeDiff = (endTimeInMillis - todayTimeInMillis) * 1000L

        // An end time equal to now or already past today starts nothing. timer and restartTimer
        // stay null, so re-attaching does nothing.
        if (timeDiff <= 0) return

        val timer = object : CountDownTimer(timeDiff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 5,400,000 ms left gives 1 hour, 30 minutes and 0 seconds.
                val hours = ((millisUntilFinished / (1000 * 60 * 60)) % 24).toInt()
                val minutes = ((millisUntilFinished / (1000 * 60)) % 60).toInt()
                val seconds = ((millisUntilFinished / 1000) % 60).toInt()
                updateTimerUI(hours, minutes, seconds)
            }

            override fun onFinish() {
                // Both fields are cleared so a later attach does not restart a countdown that has
                // already ended.
                this@SectionTimer.timer = null
                restartTimer = null
                events?.forEach {
                    EventBus.getDefault().postSticky(it)
                }
                callback.onTimerFinished()
            }
        }
        // The timer is kept so a later initTimer call or detaching the view cancels it; on
        // re-attach it restarts, or finishes at once if the end time passed while detached.
        this.timer = timer
        restartTimer = {
            initTimer(endHour, endMinute, endSecond, callback, events)
            if (this@SectionTimer.timer == null) timer.onFinish()
        }
        timer.start()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The restart is skipped when a countdown is already running, such as one started by
        // initTimer while the view was detached.
        if (timer == null) restartTimer?.invoke()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Owners are notified here when the countdown reaches zero, after the sticky events have been
     * posted.
     */
    interface TimerCallback {
        fun onTimerFinished()
    }
}
