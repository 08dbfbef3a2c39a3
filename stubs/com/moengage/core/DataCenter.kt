// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the data
// centre an app's account lives in.
package com.moengage.core

enum class DataCenter {
    DATA_CENTER_2
}
