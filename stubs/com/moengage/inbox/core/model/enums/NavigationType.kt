// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): where a
// navigation action leads.
package com.moengage.inbox.core.model.enums

enum class NavigationType {
    DEEP_LINK
}
