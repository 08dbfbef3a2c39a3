/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.activities

internal object BaseActivityCreateAlertClosure : () -> Unit {
  override fun invoke() {
    // Intentionally empty
  }

}
