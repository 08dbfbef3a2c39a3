/*
 * Takes an incoming deep-link intent and picks one of two routes. When the bottom-navigation UI is
 * already running and no ID link is present, DeepLinkManager parses the link in place and an
 * EventBus event tells the running UI that it arrived. Otherwise the link data is forwarded to the
 * splash screen in a fresh task. Either way the activity finishes itself, and a Firebase event
 * records which route ran.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.ActivityDeepLinkBinding
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class HandleDeeplinkActivity : BaseActivity(){
    private var binding: ActivityDeepLinkBinding? = null

    /**
     * Logs one analytics event per launch, with the chosen route under the "flow" key.
     */
    private fun sendFirebaseEvent(flow: String) {
        var params = Bundle()
        params.putString("flow", flow)
        FirebaseUtilities.logEventWithParams("DEEP_LINK_ACTIVITY", params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityDeepLinkBinding.inflate(layoutInflater)

        setContentView(this.binding?.root)

        // The in-place route is taken only when the main UI is alive and the intent carries no
        // Dorvovik ID link; Dorvovik ID links always go through the splash screen.
        if (BottomNavigationActivity.isRunning && getDorvovikIdDeepLink(intent) == null) {
            // NEW FLOW
            Timber.tag("SplashScreenActivity").i("NEW_FLOW ${intent.data}")
            sendFirebaseEvent("new_flow")
            val color = ContextCompat.getColor(
                DSQApplication.context!!,
                R.color.whiteColor
            )
            // Only the in-place route colours the root, because only this route keeps the activity
            // open until the parse callback runs.
            this.binding?.root?.setBackgroundColor(color)

            DeepLinkManager.getSharedInstance().parseDeepLink(intent) { isDelivered ->
                if (isDelivered) {
                    EventBus.getDefault()
                        .post(DeeplinkLoadedEvent())
                }
                // Finishes whether or not the link was delivered; DeeplinkLoadedEvent is posted
                // only on success.
                finish()
            }

        } else {
            // OLD FLOW
            Timber.tag("SplashScreenActivity").i("OLD_FLOW ${intent.data}")
            sendFirebaseEvent("old_flow")
            val toSplash = Intent(this, SplashScreenActivity::class.java)
            toSplash.data = intent.data
            // CLEAR_TASK together with NEW_TASK empties the current task, so the splash screen
            // becomes its only activity and rebuilds the UI from the link.
            toSplash.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(toSplash)
            finish()

        }
    }

    companion object

}
