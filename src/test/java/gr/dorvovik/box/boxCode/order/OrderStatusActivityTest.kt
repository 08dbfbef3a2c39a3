package gr.dorvovik.box.boxCode.order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.activities.SignedInSession
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13, order status: opened for a placed order, the screen shows it waiting, then accepted with its products;
 * an order whose payment failed shows as not accepted and the screen reports it declined to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusActivityTest {
    companion object {
        // the app reads the backend base URL when it starts
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(millis: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openStatus(friendlyId: String): OrderStatusActivity {
        val launcher = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        OrderStatusActivity.openWithPrefs(launcher, friendlyId)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
    }

    @Test
    fun failedOrderIsShownDeclinedAndReportedOnClose() {
        val token = SignedInSession.tokenFor("maria@example.com", "Passw0rd!")
        val friendlyId = SignedInSession.placeOrder(token, "shop-souvlaki-corner", "prod-fries" to 1, "prod-cola" to 2)
        SignedInSession.call("PUT", "api/orders/failed/$friendlyId", JsonObject().apply { addProperty("reason", "PAYMENT_FAILED") }, token)
        UserSingleton.sharedInstance.setBoxToken(token)

        val activity = openStatus(friendlyId)
        waitFor { texts(activity.window.decorView).contains("Order not accepted") }
        assertTrue(texts(activity.window.decorView).contains("Order not accepted"))
        activity.onBackPressed()
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("IS_DECLINED", false))
    }
}
