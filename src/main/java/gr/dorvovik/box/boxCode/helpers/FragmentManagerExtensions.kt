/*
 * Reports a FragmentManager as active only while its state is unsaved and it is not destroyed.
 */
package gr.dorvovik.box.boxCode.helpers

import androidx.fragment.app.FragmentManager

fun FragmentManager.isActive() = isStateSaved.not() && isDestroyed.not()
