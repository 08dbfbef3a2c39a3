package gr.dorvovik.box.boxCode.activities

import android.os.Looper
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.requestModels.InitiateSessionRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InitiateSessionResponse
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.stubserver.StandInBackendServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test setup shared by the job tests: the stand-in backend and a user signed in as the app's login path does it. */
object SignedInSession {

    fun backend(): String = System.getProperty("box.baseUrl")
        ?: StandInBackendServer().start().also { System.setProperty("box.baseUrl", it) }

    /** The ID sign-in gives a ticket; initiate-session turns it into the consumer token the app keeps (LoginManager.initiateSession). */
    fun signIn(username: String = "maria@example.com", password: String = "Passw0rd!") {
        val body = JSONObject().put("username", username).put("password", password).toString()
        val reply = OkHttpClient().newCall(Request.Builder().url(backend() + "usermanagement/firestarter/box")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val ticket = JSONObject(reply.body!!.string()).getString("ticket")
        var answered = false
        Webservices.initiateSession(InitiateSessionRequest().apply { this.ticket = ticket },
            object : BaseCallback<InitiateSessionResponse, Throwable>() {
                override fun onResponse(response: InitiateSessionResponse?) {
                    response?.token?.let { UserSingleton.sharedInstance.setBoxToken(it) }
                    answered = true
                }
                override fun onFailure(error: Throwable?) { answered = true }
            })
        waitUntil { answered }
        SharedPreferencesUtil.setUserLoggedIn(true)
        var profileRead = false
        LoginManager.sharedInstance.getBoxProfile { _, _, _ -> profileRead = true }
        waitUntil { profileRead }
    }

    fun signOut() {
        UserSingleton.sharedInstance.resetBoxToken()
        SharedPreferencesUtil.setUserLoggedIn(false)
    }

    /** The message of the alert the screen shows last, or null. */
    fun alertMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    fun waitUntil(seconds: Int = 15, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
