/*
 * Groups notifications under a date label; the default label is today's date, formatted again at
 * each construction.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import org.joda.time.DateTime

class NotificationSectionsModel(
    var dateName: String = KmmLocalizationManager.formatDateDayddMMyyyy(DateTime.now().millis),
    var notifications: ArrayList<NotificationModel> = ArrayList()
)
