/*
 * Decides whether the GDPR consent should be shown and which reminder key applies, and returns
 * both as a Pair. User events are narrowed to those whose key matches a reminder, and the newest
 * of these marks the user's current step. Reminders sorted by days give the next step and how long
 * to wait for it. showGDPRConsentBSForFirstTime reuses this decision with a zero order time and
 * keeps it only when it points at the earliest reminder.
 */
package gr.valdato.kmmsharedmodule.logic.gdpr

import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.communication.models.KmmUserEvent
import gr.valdato.kmmsharedmodule.utils.safeGet
import gr.valdato.kmmsharedmodule.utils.toHashMap
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.plus
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe

class KmmGdprEventConsentHelper {
    /**
     * Returns one event for each key found in both the history and the reminders, using the
     * timestamp the history map holds for that key; an empty list results when nothing matches.
     */
    private fun getUserGdprEvents(
        userEventHistory: List<KmmUserEvent>,
        gdprReminders: List<KmmGDPRReminder>
    ): List<KmmUserEvent> {
        val gdprKeys = gdprReminders.map {
            it.key
        }
        val userEventsToHashMap: HashMap<String, Long> = userEventHistory.map {
            it.key to it.timestamp
        }.toHashMap()

        return ArrayList<KmmUserEvent>().also { result ->
            gdprKeys.intersect(userEventsToHashMap.keys).forEach { key ->
                userEventsToHashMap[key]?.let { timestamp ->
                    result.add(KmmUserEvent(timestamp = timestamp, key = key))
                }
            }
        }


    }

    fun getShowOrNotGdprConsentBS(
        timestampOfLatestOrder: Long,
        userEventHistory: List<KmmUserEvent>,
        gdprReminders: List<KmmGDPRReminder>
    ): Pair<Boolean, String> {
        var shouldShow: Boolean
        // Sorting fixes the step order by days: days 3, 7 and 14 for keys A, B and C give the
        // order A, B, C.
        val gdprRemindersList = gdprReminders.sortedBy { it.days }
        val userGdprEvent = getUserGdprEvents(
            userEventHistory = userEventHistory,
            gdprReminders = gdprReminders
        ).maxByOrNull { it.timestamp }


        var nextGdprReminderKey: String

        if (userGdprEvent == null) {
            /**
             * this means that the user has not received any gdpr message ever
             * yet, so the first reminder is used.
             */

            shouldShow = true
            // An empty reminder list still gives true here, with an empty key.
            nextGdprReminderKey = gdprRemindersList.firstOrNull()?.key ?: ""
        } else {
            // Equal times fall through to the else branch, so an event at the same moment as the
            // order counts as not after it.
            if (timestampOfLatestOrder.toLocalDateTimeSafe() < userGdprEvent.timestamp.toLocalDateTimeSafe()) {
                /**
                 * this means that the last gdpr consent message was sent after the user's latest order.
                 * So don't show it, and keep the current gdpr reminder.
                 */
                shouldShow = false
                nextGdprReminderKey = userGdprEvent.key
            } else {

                var currentIndex = gdprRemindersList.indexOfFirst { it.key == userGdprEvent.key }
                if (currentIndex < 0) currentIndex = 0

                // The sorted list has the same size as gdprReminders, so this lastIndex also marks
                // the last sorted step.
                if (currentIndex == gdprReminders.lastIndex) {
                    /**
                     * this condition means that the user is at the last gdpr
                     * consent reminder so no reason to ever show again.
                     */

                    shouldShow = false
                    nextGdprReminderKey = userGdprEvent.key
                } else {
                    val nextGdprReminder = gdprRemindersList.safeGet(currentIndex + 1)

                    val userGdprEventLocalDateTime =
                        userGdprEvent.timestamp.toLocalDateTimeSafe()

                    // The wait is the next reminder's days plus one, counted from the latest
                    // event: if the last event was B and the next reminder is C at 14 days,
                    // showing becomes true only after 15 days have passed.
                    val dateOfNextReminder = userGdprEventLocalDateTime.plus(
                        days = (nextGdprReminder?.days ?: 0) + 1
                    )
                    shouldShow =
                        currentLocalDateTime() > dateOfNextReminder
                    nextGdprReminderKey = nextGdprReminder?.key ?: userGdprEvent.key
                }


            }
        }

        return shouldShow to nextGdprReminderKey
    }

    fun showGDPRConsentBSForFirstTime(
        userEventHistory: List<KmmUserEvent>,
        gdprReminders: List<KmmGDPRReminder>
    ): Pair<Boolean, String> {

        val firstGdprReminder = gdprReminders.minByOrNull { it.days }

        val showOrNotGdprConsentBS = getShowOrNotGdprConsentBS(
            timestampOfLatestOrder = 0L,
            userEventHistory = userEventHistory,
            gdprReminders = gdprReminders
        )

        // The result is kept only if it names the reminder with the fewest days. With no recorded
        // event this gives (true, that key). An empty reminder list gives a null key here, so the
        // result is (false, "").
        if (showOrNotGdprConsentBS.second == firstGdprReminder?.key) {
            return showOrNotGdprConsentBS
        }
        return false to ""

    }
}
