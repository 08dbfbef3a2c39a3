/*
 * Shared string values used across the SDK adapter: package name, API version markers and
 * validation-type labels.
 */
package gr.dorvovik.id.sdk.core.adapter

class Constants {

    companion object {

        const val PACKAGE_NAME = "gr.dorvovik.id.sdk"

        const val AUTH_VERSION_CODE = "3"

        const val ACCEPT_VERSION = "3.0"

        const val DEEPLINK_VERSION = "2"

        const val PIN_VALIDATION = "PIN"
        const val TOKEN_VALIDATION = "TOKEN"
    }
}
