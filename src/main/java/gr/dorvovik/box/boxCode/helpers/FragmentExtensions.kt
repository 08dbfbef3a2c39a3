/*
 * Fragment helpers that open a map app at given coordinates, logging failures instead of throwing
 * them, and run a block only when the fragment's activity is a BaseActivity.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Intent
import android.net.Uri

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment

import timber.log.Timber

object FragmentExtensions {
    fun BaseFragment.openMapSafe(
        latitude: Double,
        longitude: Double,
        address: String
    ) {
        try {
            // The address is URL-encoded so spaces or '&' in it cannot break the q parameter of
            // the geo URI; a null URI skips the launch.
            val uri = "geo:$latitude,$longitude?q=${Uri.encode(address)}".toUriOrNull()
            uri?.let {
                val intent = Intent(Intent.ACTION_VIEW, it)
                // With the package pinned, a device without that app makes startActivity throw,
                // and the catch below logs it.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            }
        } catch (e: Exception) {
            Timber.e(e)
            DSQApplication.LogNonFatalIssue("doWithLogger", e)
        }
    }

    /**
     * A null fragment, a detached fragment or a non-BaseActivity host skips the block silently.
     */
    inline fun BaseFragment?.withBaseActivity(function: BaseActivity.() -> Unit) {
        (this?.activity as? BaseActivity)?.function() ?: return
    }
}
