/*
 * Callback with three outcomes of a permission request: granted, not granted, and the end of the
 * check.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate

/**
 * Outcome of BaseActivity.checkForPermission.
 */
interface GetPermissionsListener {
    fun permissionsGranted()

    fun permissionsNotGranted()

    fun permissionCheckEnded()
}
