/*
 * Enumerates alert kinds; DowntimeLibHelper.getAlertType maps strings onto them, falling back to
 * NONE.
 */
package gr.valdato.sdk.enum_

enum class AlertType {
    NONE,
    UPDATE,
    ALERT,
    DOWNTIME;
}
