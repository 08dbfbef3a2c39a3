/*
 * Callback that receives the NotificationModel of a clicked notification.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel

interface BoxNotificationsListListener {
    fun onClick(notificationModel: NotificationModel)
}
