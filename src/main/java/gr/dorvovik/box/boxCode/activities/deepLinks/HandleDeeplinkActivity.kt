/*
 * Routes an incoming deep link either to DeepLinkManager, while BottomNavigationActivity is
 * running, or to a fresh SplashScreenActivity task that carries the link as intent data. In the
 * in-place path the activity waits for the manager's callback and finishes only then. A
 * DeeplinkLoadedEvent is posted on EventBus when that callback reports success. Analytics logging
 * here runs on the calling thread and records the flow name only.
 */
package gr.dorvovik.box.boxCode.activities.deepLinks

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.ActivityDeepLinkBinding

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class HandleDeeplinkActivity : BaseActivity() {

    companion object {}

    private var binding: ActivityDeepLinkBinding? = null

    private fun sendFirebaseEvent(flow: String) {
        val bundle = Bundle()
        bundle.putString("flow", flow)
        FirebaseUtilities.logEventWithParams("DEEP_LINK_ACTIVITY", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeepLinkBinding.inflate(layoutInflater)

        setContentView(binding?.root)

        // Links for which getDorvovikIdDeepLink returns non-null always go through the splash
        // screen, even when the bottom navigation is running.
        if (BottomNavigationActivity.isRunning && getDorvovikIdDeepLink(intent) == null) {

            //the bottom navigation is already running, so the link is handled in place
            sendFirebaseEvent("new_flow")

            binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)

            // The context is held weakly, so the manager cannot keep this activity alive through
            // it while parsing.
            DeepLinkManager.sharedInstance.parseDeepLink(
                intent,
                WeakReference<Context>(this)
            ) {
                // A false result posts nothing, yet the activity still finishes.
                if (it) {
                    EventBus.getDefault().post(DeeplinkLoadedEvent())
                }
                this.finish()
            }

        } else {
            //the app starts again from the splash screen, which receives the link
            binding?.root?.setBackgroundColor(neutralScheme.basicAccent.intColor)

            sendFirebaseEvent("old_flow")

            val intent = Intent(this, SplashScreenActivity::class.java)
            // The link travels as the intent's data Uri rather than as an extra.
            intent.data = this.intent.data
            // Clearing the task restarts the app from the splash screen with no older activities
            // beneath it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
}
