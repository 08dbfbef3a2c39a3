// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the SDK
// setup an app builds and initialises; it is kept as the default instance and nothing is sent.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.DataSyncConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.RttConfig
import com.moengage.core.config.TrackingOptOutConfig

class MoEngage private constructor(internal val builder: Builder) {

    class Builder(
        internal val application: Application,
        internal val appId: String,
        internal val dataCenter: DataCenter
    ) {
        internal var trackingOptOutConfig: TrackingOptOutConfig? = null
        internal var dataSyncConfig: DataSyncConfig? = null
        internal var rttConfig: RttConfig? = null
        internal var notificationConfig: NotificationConfig? = null

        fun configureTrackingOptOut(config: TrackingOptOutConfig): Builder {
            trackingOptOutConfig = config
            return this
        }

        fun configureDataSync(config: DataSyncConfig): Builder {
            dataSyncConfig = config
            return this
        }

        fun configureRealTimeTrigger(config: RttConfig): Builder {
            rttConfig = config
            return this
        }

        fun configureNotificationMetaData(config: NotificationConfig): Builder {
            notificationConfig = config
            return this
        }

        fun build(): MoEngage = MoEngage(this)
    }

    companion object {
        @Volatile
        internal var defaultInstance: MoEngage? = null

        /**
         * Only stores the setup, where the MoEngage SDK starts working for the app id.
         */
        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = moEngage
        }
    }
}
