/*
 * Counts down before a one-time code can be resent, with the length and OTP type read from XML
 * attributes. A CountDownTimer shows the time left as mm:ss every second. When the timer finishes,
 * it shows the resend button and a prompt that depends on the type. Tapping resend restarts the
 * timer, hides the button and calls sendClick. Init clicks resend once, so counting begins at
 * construction, while sendClick is still null.
 */
package gr.dorvovik.box.boxCode.customViews.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ViewOtpCountDownBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class OtpCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {

        /**
         * Held in the companion object, so every instance shares it; each construction overwrites
         * it with its own attribute value before building its timer.
         */
        private var countDownTime = 30

    }

    private lateinit var resendText: String

    private lateinit var timer: CountDownTimer

    var type = OTPType.PHONE
        set(value) {
            // onFinish reads resendText, so changing type after construction changes the prompt
            // shown when the countdown ends.
            field = value
            resendText = resources.getString(type.text)
        }

    var sendClick: CountDownClick? = null

    private var binding : ViewOtpCountDownBinding? = null

    init {

        type = OTPType.PHONE
        resendText = resources.getString(R.string.did_not_you_get_sms)
        binding = ViewOtpCountDownBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OtpCountDown)
        // attribute 0: countdown length in seconds, attribute 1: OTP type value
        countDownTime = attributes.getInt(0, 30)
        // getEnum maps unknown attribute values to PHONE.
        type =
            OTPType.getEnum(attributes.getInt(1, type.value))

        attributes.recycle()

        resendText = resources.getString(type.text)
        // For example, 30 seconds gives 30000 ms in total, with a tick every 1000 ms.
        timer = object : CountDownTimer(countDownTime * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.timeStatus?.text = countDownTimeToString(millisUntilFinished)
            }

            override fun onFinish() {
                binding?.resend?.visibility = View.VISIBLE
                binding?.timeStatus?.visibility = View.GONE
                binding?.label?.text = resendText
            }
        }
        binding?.resend?.setOnClickListener {
            timer.start()
            binding?.resend?.visibility = View.GONE
            binding?.timeStatus?.visibility = View.VISIBLE
            binding?.label?.text = resources.getString(R.string.resend_in)
            sendClick?.onSendClick()
        }

        binding?.resend?.callOnClick()
    }

    fun setupColors() {
        binding?.label?.setTextColor(neutralScheme.basicText.intColor)
        binding?.timeStatus?.setTextColor(neutralScheme.basicText.intColor)
        binding?.resend?.setTextColor(neutralScheme.basicAccent.intColor)
    }

    private fun countDownTimeToString(time: Long): String {

        // The UTC zone stops the local offset from shifting Date(time); for example, 90000 ms
        // formats as "01:30". mm is minute-of-hour, so spans of an hour or more wrap.
        return SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    }

    enum class OTPType(val text: Int, val value: Int) {
        PHONE(R.string.did_not_you_get_sms, 0),
        EMAIL(R.string.did_not_you_get_email, 1);

        companion object {

            /**
             * Any value other than 0 or 1 falls back to PHONE.
             */
            fun getEnum(value: Int): OTPType {

                return when (value) {
                    PHONE.value -> PHONE
                    EMAIL.value -> EMAIL
                    else -> PHONE
                }
            }
        }
    }
}
