/*
 * Logs the tutorial "next" click as a Firebase analytics event.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

internal fun logContestTutorialNext() {
    FirebaseUtilities.logEvent("click_tutorial_next")
}
