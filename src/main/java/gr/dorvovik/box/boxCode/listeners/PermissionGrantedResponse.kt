/*
 * Holds a list of granted permission names; MultiplePermissionsReport counts these responses in
 * hasPermissionCheckEnded but does not read their lists.
 */
package gr.dorvovik.box.boxCode.listeners

class PermissionGrantedResponse {
  var grantedPermissions: ArrayList<String> = ArrayList()
  companion object {
    // Keeps the caller's list by reference rather than copying it.
    fun from(grantedPermissions: ArrayList<String>): PermissionGrantedResponse {
      val grantedResponse = PermissionGrantedResponse()
      grantedResponse.grantedPermissions = grantedPermissions
      return grantedResponse
    }
  }
}
