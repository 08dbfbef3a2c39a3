/*
 * Lists the platform kinds that platformType can report.
 */
package gr.valdato.kmmsharedmodule

enum class PlatformType { Android, IOS }
