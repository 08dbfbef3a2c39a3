/*
 * Lists three error categories, each named after where the failure comes from.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

enum class ErrorType {
    AndroidOrRealmError,
    WaveResponseError,
    DorvovikIdResponseError
}
