// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): an inbox
// action that opens a deep link or screen.
package com.moengage.inbox.core.model.actions

import com.moengage.inbox.core.model.enums.NavigationType

class NavigationAction(
    val navigationType: NavigationType,
    val value: String
) : Action()
