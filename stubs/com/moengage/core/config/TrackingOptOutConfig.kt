// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): tracking
// opt-out settings of the SDK setup, with the screens not to track.
package com.moengage.core.config

class TrackingOptOutConfig(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optOutActivities: Set<Class<*>>
)
