// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): data sync
// settings of the SDK setup.
package com.moengage.core.config

class DataSyncConfig(
    val isPeriodicSyncEnabled: Boolean,
    val isBackgroundSyncEnabled: Boolean
)
