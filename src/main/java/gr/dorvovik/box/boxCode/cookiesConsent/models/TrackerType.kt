/*
 * Identifies each tracker whose localized texts TrackerModel looks up.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.models

enum class TrackerType {
    Analytics, Crashlytics, Performance, MoEngage, FacebookSDK, Dynatrace
}
