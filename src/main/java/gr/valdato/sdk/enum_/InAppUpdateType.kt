/*
 * Pairs forced and optional updates with Play Core's IMMEDIATE and FLEXIBLE update type constants.
 */
package gr.valdato.sdk.enum_

import com.google.android.play.core.install.model.AppUpdateType

internal enum class InAppUpdateType(val type: Int) {
    ForcedUpdate(AppUpdateType.IMMEDIATE),
    OptionalUpdate(AppUpdateType.FLEXIBLE)
}
