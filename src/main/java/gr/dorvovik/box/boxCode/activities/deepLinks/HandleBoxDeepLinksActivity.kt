/*
 * Receives a deep link intent and routes its data string in one of two ways, depending on whether
 * BottomNavigationActivity is running. The link is either handled in place through the shared
 * KmmDeepLinkManager, or the app restarts at SplashScreenActivity with the link as the DEEP_LINK
 * extra. Each path logs an analytics event naming the flow, tints the screen and finishes this
 * activity at once, so it never stays in the back stack.
 */
package gr.dorvovik.box.boxCode.activities.deepLinks

import android.content.Intent
import android.os.Bundle

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.ActivityDeepLinkBinding
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager

class HandleBoxDeepLinksActivity : BaseActivity() {
    companion object {}

    private var binding: ActivityDeepLinkBinding? = null

    private fun sendFirebaseEvent(flow: String) {
        // Logging runs on an IO thread, and the link string falls back to empty when the intent
        // has no data.
        this.runOnIOThread {
            val bundle = Bundle()
            bundle.putString("flow", flow)
            bundle.putString("deeplink", intent?.dataString ?: "")
            FirebaseUtilities.logEventWithParams("DEEP_LINK_ACTIVITY", bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeepLinkBinding.inflate(layoutInflater)

        setContentView(binding?.root)

        if (BottomNavigationActivity.isRunning) {
            //the bottom navigation is already running, so the link is handled in place
            sendFirebaseEvent("new_flow")

            updateStatusBarColor(neutralScheme.basicBackground.intColor)
            binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
            // The activity finishes as soon as this call returns, without waiting on any result.
            KmmDeepLinkManager.sharedInstance.parseDeepLink(intent?.dataString ?: "")
            finish()

        } else {
            //the app starts again from the splash screen, which receives the link
            sendFirebaseEvent("old_flow")

            updateStatusBarColor(neutralScheme.basicAccent.intColor)
            binding?.root?.setBackgroundColor(neutralScheme.basicAccent.intColor)
            // This local intent shadows the activity's own, which is why the extra reads
            // this.intent.
            val intent = Intent(this, SplashScreenActivity::class.java)
            intent.putExtra(
                "DEEP_LINK", this.intent?.dataString
                    ?: ""
            )
            // NEW_TASK with CLEAR_TASK clears the current task before the splash screen starts, so
            // it becomes the only activity in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
}
