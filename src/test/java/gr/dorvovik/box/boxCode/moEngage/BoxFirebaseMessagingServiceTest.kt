/*
 * Runs the messaging service under Robolectric and reads what it posted through the shadow of the
 * system NotificationManager. A message built from null is delivered first and must post nothing.
 * Two notification messages are then delivered in turn. Only one notification may remain; it must
 * carry the second message's body text, and its content PendingIntent must wrap an intent aimed at
 * the splash activity.
 */
package gr.dorvovik.box.boxCode.moEngage

import android.app.NotificationManager
import android.content.Context
import com.huawei.hms.push.RemoteMessage
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message shows a notification whose tap opens the app at its splash screen; a data-only message
 * shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BoxFirebaseMessagingServiceTest {

    @Test
    fun notificationMessagesAreShownAndOpenTheAppDataOnlyOnesAreNot() {
        val service = Robolectric.setupService(BoxFirebaseMessagingService::class.java)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(RemoteMessage(null))
        assertEquals(0, notifications.size())

        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Box", "Your order is on its way")))
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Box", "20% off pizza tonight")))
        // each push replaces the one before
        assertEquals(1, notifications.size())
        val shown = notifications.getNotification(0)
        // The body is read from the notification's extras under the standard "android.text" key,
        // where Notification.Builder stores the content text.
        assertEquals("20% off pizza tonight", shown.extras.getCharSequence("android.text").toString())
        // savedIntent comes from the PendingIntent's shadow, so the target component is checked
        // without firing the intent.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opens.component?.className)
    }
}
