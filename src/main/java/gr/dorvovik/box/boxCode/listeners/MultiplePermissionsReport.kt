package gr.dorvovik.box.boxCode.listeners

/**
 * Feedback object that provides information about the responses for a given permissions request.
 */
class MultiplePermissionsReport(
  private var permissions: Array<String>? = null
) {

  /**
   * Responses are kept in the order they were added.
   */
  private val grantedPermissionResponses: MutableList<PermissionGrantedResponse> = ArrayList()
  private val deniedPermissionResponses: MutableList<PermissionDeniedResponse> = ArrayList()
  /**
   * Returns whether the check for the permissions requested has ended.
   *
   * @return Whether there are as many permissions responses as permissions requested.
   */
  fun hasPermissionCheckEnded(): Boolean {
    // A null permissions array counts as zero requested, so an empty report has already ended.
    return deniedPermissionResponses.size + grantedPermissionResponses.size == (permissions?.size ?: 0)
  }

  /**
   * Returns whether all Android permissions have been granted.
   *
   * @return Whether all permissions were granted.
   */
  fun areAllPermissionsGranted(): Boolean =
    deniedPermissionResponses.isEmpty() || deniedPermissionResponses[0].deniedPermissions.isEmpty()

  /** Adds a new denied permission response.  */
  fun addDeniedPermissionResponse(response: PermissionDeniedResponse): Boolean {
    // Returns the result of the list add, which is always true for an ArrayList.
    return deniedPermissionResponses.add(response)
  }

  /** Adds a new granted permission response.  */
  fun addGrantedPermissionResponse(response: PermissionGrantedResponse): Boolean {
    return grantedPermissionResponses.add(response)
  }

  /**
   * successReport builds a new empty report on every access; it holds no requested permissions and
   * no responses.
   */
  companion object {
    /** Creates an accepted permission report without any accepted permission.  */
    val successReport: MultiplePermissionsReport
      get() = MultiplePermissionsReport()
  }
}
