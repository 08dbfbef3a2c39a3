/*
 * Checks runtime permissions through ContextCompat so that one call covers several at once.
 */
package gr.dorvovik.box.boxCode.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * With no permissions passed, all() is true, so the check passes.
 */
object PermissionUtils {

    /**
     * True when every one of [permissions] is granted.
     */
    fun hasGrantedPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
