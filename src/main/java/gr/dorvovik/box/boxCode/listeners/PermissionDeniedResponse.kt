/*
 * Holds a list of denied permission names; MultiplePermissionsReport.areAllPermissionsGranted
 * checks only the first such response's list.
 */
package gr.dorvovik.box.boxCode.listeners

class PermissionDeniedResponse {
  var deniedPermissions: ArrayList<String> = ArrayList()

  companion object {
    // Stores the caller's list by reference, so later changes the caller makes to that list show
    // here too.
    fun from(deniedPermissions: ArrayList<String>): PermissionDeniedResponse {
      val deniedResponse = PermissionDeniedResponse()
      deniedResponse.deniedPermissions = deniedPermissions
      return deniedResponse

    }
  }


}
