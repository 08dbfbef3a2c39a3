/*
 * Two constants tagging whether an update download was already present or just completed.
 */
package gr.valdato.sdk.enum_

internal enum class UpdateDownloadedType {
    OnAlreadyDownloaded,
    OnJustDownloaded
}
