/*
 * Keeps a payment in progress alive as an Android foreground service with a low-priority
 * notification, and lets bound clients reach a single lazily built IncognitoWebView. A start
 * command with action "foreground_start" arms a 20-minute auto-stop timer, creates the
 * notification channel, posts the notification and enters the foreground. A "foreground_stop"
 * command ends all of that at once. isActive is the shared flag that stops a second start from
 * repeating this work. Clients bind, get the service from LocalBinder.getService and hand it a
 * listener, which goes straight to the web view.
 */
package gr.dorvovik.box.boxCode.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.checkout.payment.CheckoutPaymentActivity
import gr.dorvovik.box.boxCode.customViews.IncognitoWebView
import gr.dorvovik.box.boxCode.customViews.IncognitoWebViewListener
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import timber.log.Timber

class PaymentService: Service() {
    private val binder = LocalBinder()

    /**
     * Built on first access with this service as its context, so binding alone does not create it;
     * one instance serves the service's whole lifetime.
     */
    val incognitoWebView by lazy {
        IncognitoWebView(this@PaymentService, null)

    }
    private var listener: IncognitoWebViewListener? = null

    /**
     * A single-thread scheduler used only for the auto-stop task, so stopService runs on that
     * thread rather than the main thread.
     */
    private var sendEventTimer: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * Set by bringToForeGround and cleared by stopService.
     */
    private var isActive = false

    inner class LocalBinder : Binder() {
        fun getService(): PaymentService {
            return this@PaymentService
        }
    }

    private fun bringToForeGround() {
        // Returning here before scheduleTimer means repeated start commands neither stack extra
        // timers nor post the notification again.
        if (isActive) return
        scheduleTimer()
        isActive = true
        // On API 26+ the channel must exist before a notification is posted on it; its id matches
        // the "test_channel_id" used by the builder below.
        createNotificationChannel()

        val notificationIntent = Intent(this, CheckoutPaymentActivity::class.java)
        // Android 12 (S) and later require a PendingIntent to declare its mutability, so the
        // immutable flag is passed there and no flags are passed on older versions.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0,
                notificationIntent, 0
            )
        }
        val notification = NotificationCompat.Builder(this, "test_channel_id")
            .setContentTitle("BOX")
            .setContentText(getStringRes(MR.strings.payment_processing))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        notification.setSmallIcon(R.drawable.box_logo_notif_black)

        val built = notification.build()
        // A fixed id, so each post replaces the same notification, and startForeground takes over
        // that same one.
        val notificationId = 5577
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(notificationId, built)
        // Up to and including API 29 the two-argument startForeground is used; newer versions also
        // pass the special-use foreground service type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            startForeground(notificationId, built)
        } else {
            startForeground(
                notificationId,
                built,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        }
    }

    private fun createNotificationChannel() {
        // NotificationChannel exists only from API 26; older versions post the notification
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                "test_channel_id",
                "BOX_PAYMENT_CHANNEL",
                NotificationManager.IMPORTANCE_LOW
            )
            serviceChannel.description = "Payment in progress notification"
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }
    }


    private fun scheduleTimer() {
        try {
            // After 20 minutes stopService runs on the scheduler thread; if scheduling throws, the
            // error is only logged and the service still starts.
            sendEventTimer.schedule({
                stopService()
            }, 20, TimeUnit.MINUTES)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun stopService() {
        // Removes the notification and leaves the foreground, then resets the flag so a later
        // "foreground_start" can run again before the service stops itself.
        stopForeground(true)
        isActive = false
        listener = null
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other action does nothing beyond the base call.
        when(intent?.action){
            "foreground_start" -> bringToForeGround()
            "foreground_stop" -> stopService()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Passes the listener straight to the web view, building the web view if this is its first
     * use.
     */
    fun setListener(listener: IncognitoWebViewListener) {
        incognitoWebView.setListener(listener)
    }

    companion object
}
