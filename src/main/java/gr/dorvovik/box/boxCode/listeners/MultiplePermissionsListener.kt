package gr.dorvovik.box.boxCode.listeners

/**
 * Receives a single report once a set of permissions has been checked.
 */
interface MultiplePermissionsListener {
  /**
   * Callback called when the check for a certain permissions set has been made.
   *
   * @param report Wrapper for all the permissions that has been requested and the user responses.
   */
  fun onPermissionsChecked(report: MultiplePermissionsReport)
}
