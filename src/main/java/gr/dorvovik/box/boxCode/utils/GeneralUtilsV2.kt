package gr.dorvovik.box.boxCode.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.dataLayer.RestClient
import gr.dorvovik.box.boxCode.helpers.toUriOrNull
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * This function executes the given function on the main thread after a specific amount of milliseconds
 * @param delay The amount of milliseconds to wait before executing the function's body
 */
fun doAfterDelay(delay: Long = 0L, function: (() -> Unit)?) {
    // A null function still posts an empty task; the delay is counted from the moment of posting.
    Handler(Looper.getMainLooper()).postDelayed({ function?.invoke() }, delay)
}

fun getDeviceWidthAndHeight(context: Context): Pair<Int, Int> {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Both branches measure the full display, including system bars, not the app window.
    val screenSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.maximumWindowMetrics
        val bounds = windowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)
        size
    }
    "fullWidth: ${screenSize.x} px, fullHeight: ${screenSize.y} px"
    return Pair(screenSize.x, screenSize.y)
}


fun makeAPhoneCall(activity: WeakReference<Activity>, number: String?) {
    if (number == null) return
    try {

        // A number without a +30 or 0030 prefix gets +30 added, so "6912345678" becomes
        // "tel:+306912345678"; a number starting with a single 0 still gets +30 in front of it.
        val sanitizedPhoneNumber =
            if (number.startsWith("+30") || number.startsWith("0030"))
                "tel:$number"
            else
                "tel:+30$number"

        val uri = sanitizedPhoneNumber.toUriOrNull()
        if (uri != null) {
            val callIntent = Intent(
                Intent.ACTION_VIEW, uri
            )
            // If the activity has been collected the call is silently skipped; any launch failure
            // is caught and logged.
            activity.get()?.startActivity(callIntent)
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * This function returns the result of the given suspend fun and logs how long it took to be executed
 * @param message The text logged before the execution time, empty by default
 * @param limit The minimum execution time in milliseconds for the time to be logged; by default it is always logged
 * @param function The function we want to execute
 */
suspend fun <T> measureExecutionTime(
    message: String = "",
    limit: Int = Int.MIN_VALUE,
    function: suspend () -> T
): T {
    // Wall-clock time, so a device clock change during the call can skew the result or make it
    // negative.
    val startTime = System.currentTimeMillis()
    val result = function.invoke()
    val timeElapsed = System.currentTimeMillis() - startTime
    // With the default Int.MIN_VALUE limit the check is always true, so the time is always logged.
    if (timeElapsed >= limit) Timber.tag("measureExecutionTime")
        .i("$message time: $timeElapsed ms")
    return result
}

fun restartApp(activity: Activity?) {
    DSQApplication.LogLifeCircleEvent("Session Timeout", "Auto restart app")
    // Pending requests are cancelled before the clients are reset, so stale responses don't land
    // on the new clients.
    RestClient.foodOkHttpClient?.dispatcher?.cancelAll()
    RestClient.foodOrderOkHttpClient?.dispatcher?.cancelAll()
    RestClient.resetClients()
    // With no activity the network state is still reset, but the app is not relaunched.
    if (activity == null) return
    val mStartActivity = Intent(activity, SplashScreenActivity::class.java)
    // CLEAR_TASK together with NEW_TASK wipes the current back stack, so the splash screen becomes
    // the only activity.
    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(mStartActivity)
}

fun sanitisePhoneNumber(phoneNumberToSanitise: String?): String {
    // A null number is handled as an empty string.
    return KmmLocalizationManager.sanitizeToTenDigits(phoneNumberToSanitise.orEmpty())
}
