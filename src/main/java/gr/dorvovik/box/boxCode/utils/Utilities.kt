/*
 * Holds stateless helpers. They check days against the device calendar, pass version ranges to the
 * shared module, copy objects by a JSON round trip, write to the clipboard through the application
 * context, and open the store listing with a web fallback.
 */
package gr.dorvovik.box.boxCode.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import gr.valdato.kmmsharedmodule.base.appContext
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.versions.KmmVersionUtils
import java.util.Calendar

/**
 * Day, version, copy and store-page helpers of the app.
 */
object Utilities {

    /**
     * True when [days] is null or empty (no day restriction) or holds today.
     */
    fun weekDaysValidationPasses(days: List<KmmDayEnum>?): Boolean {
        if (days.isNullOrEmpty()) return true
        // Any single match passes; a list of Monday and Friday passes on either day. Each day is
        // compared with Calendar.DAY_OF_WEEK in the default time zone, where Sunday is 1 and
        // Saturday 7, so weekDay has to use that numbering.
        return days.any { weekDayValidationPasses(it) }
    }

    /**
     * True when [day] is today.
     */
    fun weekDayValidationPasses(day: KmmDayEnum?): Boolean =
        day != null && day.weekDay == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    /**
     * True when [currentVersion] lies within the inclusive bounds; an empty bound is no limit.
     */
    fun isVersionSupported(currentVersion: String, minimumSupportedVersion: String?, maximumSupportedVersion: String?): Boolean =
        KmmVersionUtils.isVersionSupported(currentVersion, minimumSupportedVersion, maximumSupportedVersion)

    /**
     * An independent copy of [source], made by writing it to JSON and reading it back as [type].
     */
    fun <T> deepCopy(source: T, type: Class<T>): T {
        // A new Gson is made on each call. Fields Gson skips, such as transient ones, come back
        // with their defaults, and a null source gives null.
        val gson = Gson()
        return gson.fromJson(gson.toJson(source), type)
    }

    /**
     * Puts [text] on the clipboard; null puts nothing.
     */
    fun copyToClipboard(text: String?) {
        if (text == null) return
        // The as? cast leaves clipboard null when the service is not a ClipboardManager, and then
        // nothing is copied.
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /**
     * Opens the app's store page, in the store app when there is one, else in the browser.
     */
    fun openGooglePlayStorePage(context: Context) {
        val packageName = context.packageName
        try {
            // NEW_TASK lets this start from a context that is not an Activity. If no app handles
            // the market scheme, the catch opens the web page instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // This second start is not guarded, so if nothing can show the web page either,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
