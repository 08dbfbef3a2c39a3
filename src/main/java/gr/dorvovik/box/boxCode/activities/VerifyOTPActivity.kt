/*
 * Hosts the one-time-password verification screen, which is opened through show() with a phone, an
 * email and a reason packed into intent extras. onStart unpacks those extras and attaches a
 * VerifyOTPFragment, passing this activity as its listener. The fragment reports its outcome
 * through verifiedOtp or logoutUser. Each of these logs an analytics event on an IO thread, posts
 * a matching EventBus event and closes the activity.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Context
import android.content.Intent

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingActivity
import gr.dorvovik.box.boxCode.events.LogoutUserOTPEvent
import gr.dorvovik.box.boxCode.events.VerifiedOTPEvent
import gr.dorvovik.box.boxCode.fragments.loginOTP.VerifyOTPFragment
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.ActivityBaseBinding

import org.greenrobot.eventbus.EventBus

class VerifyOTPActivity: BaseBindingActivity<ActivityBaseBinding>(), VerifyOTPFragment.VerifyOtpListener {
    companion object {
        /**
         * The extra keys must match the ones read in onStart; the reason travels as its nameText
         * and is turned back into an enum by OtpReasonEnum.getEnum.
         */
        fun show(context: Context, phone: String?, email: String?, reason: OtpReasonEnum) {
            context.startActivity(
                Intent(context, VerifyOTPActivity::class.java)
                    .apply {
                        putExtra("USER_PHONE", phone)
                        putExtra("USER_EMAIL", email)
                        putExtra("REASON", reason.nameText)
                    }
            )
        }
    }

    /**
     * This is set once in onStart, and while it is non-null, later onStart calls (such as on
     * returning from the background) skip the setup.
     */
    private var fragment: VerifyOTPFragment? = null

    override fun onStart() {
        super.onStart()
        if (fragment != null) return
        makeTransparentStatusBar()
        val phone = intent?.getStringExtra("USER_PHONE")
        val mail = intent?.getStringExtra("USER_EMAIL")
        val reason = OtpReasonEnum.getEnum(intent?.getStringExtra("REASON"))

        // At least one contact value and a known reason are required; for example, phone "" with
        // email null closes the activity before any fragment is made.
        if ((mail.isNullOrEmpty() && phone.isNullOrEmpty()) || reason == OtpReasonEnum.UNKNOWN) {
            finish()
            return
        }
        fragment = VerifyOTPFragment.newInstance(phone, mail, reason, this)
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commit()
        }
    }

    override fun getViewBinding(): ActivityBaseBinding = ActivityBaseBinding.inflate(layoutInflater)

    override fun verifiedOtp() {
        // Logging runs off the main thread, so posting the event and finishing do not wait for it.
        this.runOnIOThread {
            FirebaseUtilities.logEvent("verify_otp", Pair("text", "verifiedOtp"))
        }
        // The outcome reaches other screens only through this event, since no activity result is
        // set.
        EventBus.getDefault().post(VerifiedOTPEvent())
        finish()
    }

    override fun logoutUser() {
        this.runOnIOThread {
            FirebaseUtilities.logEvent("verify_otp", Pair("text", "logoutUser"))
        }
        EventBus.getDefault().post(LogoutUserOTPEvent())
        finish()
    }

}
