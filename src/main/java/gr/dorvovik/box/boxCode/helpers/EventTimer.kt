/*
 * Turns the time ranges of sections, quick filters and promo campaigns, plus coupon expiration
 * dates, into string keys in four maps. initTimer fills the maps and then starts a CountDownTimer
 * that ticks every second. On each tick the current time and date are formatted, and any event
 * stored under those keys is posted sticky on the default EventBus. When the timer finishes,
 * initTimer runs again with the same lists.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.CountDownTimer

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.liveSortingModel
import gr.dorvovik.box.boxCode.events.UpdateFiltersEvent
import gr.dorvovik.box.boxCode.events.UpdateLowProbabilityCouponEvent
import gr.dorvovik.box.boxCode.events.UpdateSectionsEvent
import gr.dorvovik.box.boxCode.events.UpdateSuggestionsEvent
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.orNow
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class EventTimer {

    /**
     * Keys are formatted clock strings and values are events to post; several ranges sharing a
     * boundary collapse into one entry, so the event is posted once.
     */
    val sectionsEventMap: HashMap<String, Any?> = HashMap()
    val filtersEventMap: HashMap<String, Any?> = HashMap()
    val campaignsEventMap: HashMap<String, Any?> = HashMap()
    val couponsEventMap: HashMap<String, Any?> = HashMap()

    fun initTimer(
        sections: java.util.ArrayList<SectionModel>,
        promoCampaigns: java.util.ArrayList<PromoCampaignModel>,
        quickFilters: ArrayList<QuickFilterModel>,
        coupons: ArrayList<KmmCouponModel>
    ) {
        // The maps must be filled before the timer starts, because each tick only reads them.
        populateMap(sections, promoCampaigns, quickFilters, coupons)

        object : CountDownTimer(MILLIS_IN_FUTURE, COUNTDOWN_INTERVAL) {
            override fun onFinish() {
                // Rebuilds the maps from the original lists and starts a fresh timer, so the
                // schedule keeps running past the long countdown.
                initTimer(sections, promoCampaigns, quickFilters, coupons)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Sections, campaigns and filters are matched by time of day, so they fire every
                // day. Coupons are matched by the full date string.
                val currentTime = getTimeString(DateTime.now())
                val currentDate = getDateString(DateTime.now())
                sectionsEventMap[currentTime]?.let { EventBus.getDefault().postSticky(it) }
                campaignsEventMap[currentTime]?.let { EventBus.getDefault().postSticky(it) }
                filtersEventMap[currentTime]?.let { EventBus.getDefault().postSticky(it) }
                couponsEventMap[currentDate]?.let { EventBus.getDefault().postSticky(it) }
            }
        }.start()
    }

    fun removeCouponDateFromTimer(coupon: KmmCouponModel) {
        // Parses the expiration date the same way populateMap does, so it derives the key stored
        // for this coupon. Removing that key also silences any other coupon with the same
        // expiration second.
        val date = DateUtils.getDateFromString(coupon.expirationDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").orNow()

        if (couponsEventMap.containsKey(getDateString(date))) {
            couponsEventMap.remove(getDateString(date))
        }
    }

    private fun populateMap(
        sections: java.util.ArrayList<SectionModel>,
        promoCampaigns: java.util.ArrayList<PromoCampaignModel>,
        quickFilters: ArrayList<QuickFilterModel>,
        coupons: ArrayList<KmmCouponModel>
    ) {
        // Clearing first means a re-run of initTimer drops keys from ranges that no longer exist
        // in the lists.
        sectionsEventMap.clear()
        filtersEventMap.clear()
        campaignsEventMap.clear()
        couponsEventMap.clear()

        sections.forEach {
            it.generalFilterModel?.enabledOnTimeRanges?.forEach { timeRange ->
                sectionsEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.startHour,
                    timeRange.startMinute
                )] =
                    UpdateSectionsEvent()
                sectionsEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.endHour,
                    timeRange.endMinute
                )] =
                    UpdateSectionsEvent()
            }
        }

        quickFilters.forEach {
            it.generalFilterModel?.enabledOnTimeRanges?.forEach { timeRange ->
                filtersEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.startHour,
                    timeRange.startMinute
                )] =
                    UpdateFiltersEvent()

                filtersEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.endHour,
                    timeRange.endMinute
                )] =
                    UpdateFiltersEvent()
            }

            // Live-sorting ranges of quick filters trigger section updates, not filter updates.
            it.liveSortingModel?.timeRanges?.forEach { timeRange ->
                sectionsEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.startHour,
                    timeRange.startMinute
                )] =
                    UpdateSectionsEvent()

                sectionsEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.endHour,
                    timeRange.endMinute
                )] =
                    UpdateSectionsEvent()
            }
        }

        promoCampaigns.forEach {
            it.enabledOnTimeRanges?.forEach { timeRange ->
                campaignsEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.startHour,
                    timeRange.startMinute
                )] =
                    UpdateSuggestionsEvent()
                campaignsEventMap[getStringRes(
                    MR.strings.time_format,
                    timeRange.endHour,
                    timeRange.endMinute
                )] =
                    UpdateSuggestionsEvent()
            }
        }

        coupons.forEach {
            // Each coupon is keyed by its expiration instant down to the second, so its event
            // posts only on the tick whose date string matches.
            val date = DateUtils.getDateFromString(it.expirationDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").orNow()

            couponsEventMap[getDateString(date)] = UpdateLowProbabilityCouponEvent()
        }
    }

    private fun getTimeString(time: DateTime): String {
        // No zero padding is applied: 09:05:03 becomes "9:5:3".
        return "${time.hourOfDay}:${time.minuteOfHour}:${time.secondOfMinute}"
    }

    private fun getDateString(time: DateTime): String {
        // The date key embeds getTimeString, so a coupon key is unique to one second of one day.
        return getStringRes(
            MR.strings.date_format,
            time.year,
            time.monthOfYear,
            time.dayOfMonth,
            getTimeString(time)
        )
    }

    companion object {
        private const val MILLIS_IN_FUTURE: Long = 9999999999999
        private const val COUNTDOWN_INTERVAL: Long = 1000
    }
}
