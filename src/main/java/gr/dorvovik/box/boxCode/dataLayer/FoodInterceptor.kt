/*
 * OkHttp interceptor that rebuilds every outgoing request with app id, root status, build version
 * and device-info headers. It also adds a Bearer Authorization header when the user singleton
 * holds a non-empty token. The device-info string is built on first use, cached in userAgent and
 * reused for later requests.
 */
package gr.dorvovik.box.boxCode.dataLayer

import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.ote_11888_code.utils.SecurityUtils
import gr.dorvovik.box.boxCode.utils.StringUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class FoodInterceptor : Interceptor {

    internal var userAgent = ""

    /**
     * If formatting throws, the error is logged and an empty string is sent. The cache stays
     * empty, so the next request tries again.
     */
    private fun resolveUserAgent(): String {
        if (StringUtils.isNullOrEmpty(userAgent)) {
            try {
                userAgent = String.format(
                    "Android/%s (Model:%s, Sdk:%s)",
                    SecurityUtils.GetAndroidVersion(),
                    SecurityUtils.getDeviceModel(),
                    SecurityUtils.GetAndroidVersion()
                )
            } catch (e: Exception) {
                Timber.e(e)
                userAgent = ""
            }
        }
        return userAgent
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newBuilder = chain.request().newBuilder()

        newBuilder.addHeader("appID", "box-android")
        newBuilder.addHeader("isRooted", SecurityUtils.isDeviceRootedString())
        newBuilder.addHeader("buildVersion", SecurityUtils.getBuildVersion())
        newBuilder.addHeader("device-info", resolveUserAgent())


        // The token is read on every request, so a login or logout takes effect on the next call.
        val token =  UserSingleton.sharedInstance.getBoxToken()
        if (!token.isNullOrEmpty()) {
            newBuilder.addHeader("Authorization", "Bearer $token")
        }

        val request = newBuilder.build()
        return chain.proceed(request)
    }

}
