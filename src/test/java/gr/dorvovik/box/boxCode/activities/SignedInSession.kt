package gr.dorvovik.box.boxCode.activities

import android.os.Looper
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.requestModels.InitiateSessionRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InitiateSessionResponse
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.dorvovik.id.sdk.core.URLHelper
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.fragments.order.MYOProductFragment
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test setup shared by the job tests: the stand-in backend and a user signed in as the app's login path does it. */
object SignedInSession {

    /** The stand-in, started once per JVM; the ID SDK's calls go to it too. */
    fun backend(): String = (System.getProperty("box.baseUrl")
        ?: StandInBackendServer().start().also { System.setProperty("box.baseUrl", it) })
        .also { System.setProperty(URLHelper.BASE_URL_PROPERTY, it) }

    /** The configuration and language pack the splash loads first (FAQ and legal links come from them). */
    fun loadConfiguration() = runBlocking {
        val config = (GlobalContext.get().get<ConfigRepository>().getConfig() as KmmResult.Success).data
        KmmLanguageManager().loadLanguageForConfiguration("en", config.languages, "")
        Singleton.sharedInstance.update(config)
    }

    fun call(method: String, path: String, body: JsonObject?, token: String? = null): JsonObject {
        val connection = URL(backend() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    /** A consumer-API token for the seeded user, as initiate-session gives it for an ID ticket. */
    fun tokenFor(username: String, password: String): String {
        val login = call("POST", "usermanagement/firestarter/box", JsonObject().apply {
            addProperty("username", username); addProperty("password", password)
        })
        val session = call("POST", "api/users/initiate-session", JsonObject().apply { add("ticket", login.get("ticket")) })
        return session.get("token").asString
    }

    /** A cash take-away order of the given products (id to quantity) at a shop; returns its friendlyId. */
    fun placeOrder(token: String, shopId: String, vararg products: Pair<String, Int>): String {
        val body = JsonObject().apply {
            addProperty("shop", shopId)
            addProperty("orderShippingType", "takeAway")
            addProperty("paymentType", "cash")
            add("products", JsonArray().apply {
                products.forEach { (id, quantity) -> add(JsonObject().apply { addProperty("_id", id); addProperty("quantity", quantity) }) }
            })
        }
        return call("POST", "api/v2/orders", body, token).getAsJsonObject("payload").getAsJsonObject("order").get("friendlyId").asString
    }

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

    /** Like waitUntil, and fails the test when the condition never holds. */
    fun waitFor(condition: () -> Boolean) = assertTrue(waitUntil(20, condition))

    /** Like waitFor, moving the main looper's clock on (the shop menu is prepared on a delayed post). */
    fun waitForAdvancing(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The node of a text that Compose draws in a shown Compose view under [root], or null. */
    fun composeText(root: View, text: String): SemanticsNode? {
        val roots = ArrayList<ViewRootForTest>()
        fun find(view: View) {
            if (view is ViewRootForTest && view.isShown) roots.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(root)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    /** The texts of a list's rows, as a user scrolls it from its top to its end. */
    fun listTexts(rows: RecyclerView): List<String> {
        val seen = java.util.TreeMap<Int, List<String>>()
        scrollThrough(rows) { row -> seen[rows.getChildAdapterPosition(row)] = shownTexts(row); false }
        return seen.values.flatten()
    }

    /** The row that shows the name, scrolled to as a user would. */
    fun row(rows: RecyclerView, name: String): View {
        var found: View? = null
        scrollThrough(rows) { row -> (name in shownTexts(row)).also { if (it) found = row } }
        return found ?: throw NoSuchElementException("no row shows $name")
    }

    private fun scrollThrough(rows: RecyclerView, stop: (View) -> Boolean) {
        rows.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            if ((0 until rows.childCount).any { stop(rows.getChildAt(it)) } || !rows.canScrollVertically(1)) return
            val offset = rows.computeVerticalScrollOffset()
            rows.scrollBy(0, rows.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
            if (rows.computeVerticalScrollOffset() == offset) return
        }
    }

    /** The texts a user sees in the view (hidden views left out). */
    fun shownTexts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap on a product in the rows (the shop's menu unless given) opens its screen, whose cart button adds one; a name given twice adds two. */
    fun tapIntoCart(menu: ShopViewFragment, vararg names: String, rows: RecyclerView = menu.binding!!.recyclerView) {
        val product = { menu.parentFragmentManager.findFragmentByTag("myoProductFragment") as? MYOProductFragment }
        names.forEachIndexed { index, name ->
            row(rows, name).performClick()
            waitForAdvancing { product()?.binding?.boxCartView?.isShown == true }
            product()!!.binding!!.boxCartView.performClick()
            waitForAdvancing { product() == null && menu.shopOrderHelper.cartProductResults.orEmpty().sumOf { it.quantity } == index + 1 }
        }
    }
}
