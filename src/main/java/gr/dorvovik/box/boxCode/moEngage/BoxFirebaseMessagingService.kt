/*
 * Turns incoming push messages that carry a notification payload into a local system notification
 * that opens SplashScreenActivity, and forwards each new push token to MoEngage. Control runs from
 * onMessageReceived to sendNotification. sendNotification builds the PendingIntent and the
 * NotificationCompat builder, creates the channel on Android O and later, and then posts. Every
 * notification uses the same id, so a new message replaces the one still showing.
 */
package gr.dorvovik.box.boxCode.moEngage

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

import timber.log.Timber

/**
 * Handles Huawei push messages and passes new push tokens to the MoEngage SDK.
 */
class BoxFirebaseMessagingService : HmsMessageService() {
    private val TAG: String = BoxFirebaseMessagingService::class.java.name
    /**
     * Messages that carry only a data payload fall through without any effect; only a notification
     * payload leads to a local notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Timber.d(TAG, "Message Notification Body: ${remoteMessage.notification?.body}")
            // A null body becomes an empty string, so a notification with no text is still posted.
            sendNotification(remoteMessage.notification?.body ?: "")
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // The superclass runs first. The token is then handed over with the application context
        // from DSQApplication, not this service's context.
        MoEFireBaseHelper.getInstance().passPushToken(DSQApplication.getContext(), newToken)
    }

    private fun sendFirebaseEventForBannerIfNeeded(pushPayload: Map<String, String>) {
        val webUrl = pushPayload["gcm_webUrl"] ?: return
        val title =  pushPayload["gcm_title"] ?: return
        if (webUrl.contains(DeepLinkManager.DeepLinkPathEnum.Promos.toString())) {
            val bundle = Bundle()
            bundle.putString("title", title)
            FirebaseUtilities.logEventWithParams("click_push_notification", bundle)
        }
    }

    private fun sendNotification(messageBody: String) {
        // CLEAR_TOP means that if SplashScreenActivity already runs in the task, the activities
        // above it are closed, and no second copy is stacked on top.
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent: PendingIntent
        // From API 31 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there. Older versions use FLAG_ONE_SHOT, so the intent can fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT
            )
        }
        // The same channel id goes to both the builder and the channel created below, so the
        // posted notification matches that channel.
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle("Box")
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(notificationSoundUri)
            .setContentIntent(pendingIntent)
        notificationBuilder.priority = NotificationManager.IMPORTANCE_MAX
        notificationBuilder.setSmallIcon(R.drawable.box_logo_notif_black)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O. Creating one with an existing id does not reset the
        // importance already set for it, so repeated messages reuse the same channel.
        if ((DSQApplication.apiLevelBiggerOrEqualThan(Build.VERSION_CODES.O))) {
            val channel = NotificationChannel(channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channelId)
        }
        // Fixed id 0 makes each new message replace the previous notification instead of adding
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
