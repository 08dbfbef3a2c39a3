package gr.dorvovik.id.sdk.ui.flow.security

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import gr.dorvovik.box.boxCode.activities.SignedInSession.alertMessage
import gr.dorvovik.box.boxCode.activities.SignedInSession.call
import gr.dorvovik.box.boxCode.activities.SignedInSession.waitFor
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.dorvovik.id.sdk.IdSdkTestBackend
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.URLHelper
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.YoloToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The security screen's devices and phones tabs: the applications the user is signed in on are listed and one
 * is signed out, which a later list lacks (signing out one already signed out from another screen is refused); the
 * user's phones are listed and a removed one leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityDevicesAndPhonesTest {

    private lateinit var server: StandInBackendServer

    @Before
    fun setUp() {
        server = IdSdkTestBackend.start()
        // This runs only after the backend has started. If the override is still null, the !!
        // makes setUp throw before the test runs.
        System.setProperty("box.baseUrl", URLHelper.baseUrlOverride!!)
    }

    @After
    fun tearDown() = IdSdkTestBackend.stop(server)

    /** The list's rows, as the list lays them out when it may grow to hold them all. */
    private fun rows(list: RecyclerView) = list.run {
        // The width is fixed and the height is left unspecified, so the list measures itself to
        // fit every row and childCount counts them all. The measure is redone on each call, so
        // rows added or removed since the last call show up.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Every row must hold a TextView with this id, since requireViewById throws otherwise. Rows
     * come back in layout order, and the list comparisons below depend on that order.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.requireViewById<TextView>(id).text.toString() }

    /** Presses the row's remove button and confirms. */
    private fun remove(list: RecyclerView, id: Int, text: String) {
        // If no row shows the text, first throws. The dialog confirmed is whichever AlertDialog
        // was shown last, so the remove button's confirmation must be the most recent dialog.
        rows(list).first { it.requireViewById<TextView>(id).text == text }
            .requireViewById<TextView>(R.id.removeButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signedInApplicationsAndPhonesAreListedAndRemoved() {
        // Holds the token on success or the exception on error. Null means no callback has come
        // yet, which is what waitFor polls on.
        var login: Any? = null
        SignIn.getInstance(RuntimeEnvironment.getApplication()).login("maria@example.com", "Passw0rd!", null, object : RequestCallback<YoloToken> {
            override fun onSuccess(result: YoloToken?) { login = result }
            override fun onError(error: RequestFailedException?) { login = error }
        })
        waitFor { login != null }
        assertTrue(login is YoloToken)
        // the same account signed in on the web
        call("POST", "usermanagement/firestarter/box-web", JsonObject().apply { addProperty("username", "maria@example.com"); addProperty("password", "Passw0rd!") })

        // This screen loads its list once and is not refreshed, so it still shows the web session
        // after the other screen removes it. Removing from it later tries a session that is
        // already gone.
        val stale = Robolectric.buildActivity(SecurityActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.recycler_cid)
        val security = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        val applications = security.requireViewById<RecyclerView>(R.id.recycler_cid)
        // Waits until both screens have loaded both sessions, so the stale list really holds the
        // web row before the other screen removes it.
        waitFor { texts(applications, R.id.applicationName).toSet() == setOf("box-android", "box-web") && rows(stale).size == 2 }
        remove(applications, R.id.applicationName, "box-web")
        waitFor { texts(applications, R.id.applicationName) == listOf("box-android") }
        // The server's own list must agree with the screen, which shows the removal reached the
        // backend.
        val listed = call("GET", "usermanagement/security/channel/yolos/list/1000001/box-android", null).getAsJsonArray("appYolos")
        assertEquals(listOf("box-android"), listed.map { it.asJsonObject["channelName"].asString })
        // Forgets the dialogs shown so far, so the confirmation that remove clicks and the message
        // awaited next both belong to this second removal.
        ShadowDialog.reset()
        remove(stale, R.id.applicationName, "box-web")
        waitFor { alertMessage() != null }
        assertEquals("You are not signed in on this application.", alertMessage())
        // The refusal is dismissed so that it is not left showing when the phone removal opens its
        // own confirmation.
        ShadowDialog.getLatestDialog().dismiss()

        val phones = security.requireViewById<RecyclerView>(R.id.recyclerMsisdn)
        // This compares lists, not sets, so the phones must appear in this order.
        waitFor { texts(phones, R.id.value) == listOf("6900000001", "6945550101") }
        remove(phones, R.id.value, "6945550101")
        waitFor { texts(phones, R.id.value) == listOf("6900000001") }
        val later = call("GET", "usermanagement/security/rlcs/1000001/box-android", null).getAsJsonArray("rlcList")
        assertEquals(listOf("6900000001"), later.map { it.asJsonObject["msisdn"].asString })
    }
}
