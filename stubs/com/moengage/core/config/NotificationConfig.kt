// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): push
// notification icons and colour of the SDK setup.
package com.moengage.core.config

class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean
)
