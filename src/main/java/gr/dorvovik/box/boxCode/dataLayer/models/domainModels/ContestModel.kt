/*
 * Extension functions on KmmContestModel turn the contest's dates into a countdown label, test
 * whether it has expired, and decide whether it can be offered. getDateString starts from a
 * formatted expiration date and replaces it with finer units as the end nears. isEnabled runs on
 * the IO context and reads the shared shop and user singletons to check that the contest's filter
 * matches at least one shop.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShops
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.boxCode.helpers.toDateSafe
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.joda.time.DateTime

fun KmmContestModel.getDateString(largeDescriptions: Boolean): String {
    var dateString = DateUtils.getContestsDateString(expirationDate.toDateSafe().time)
    val contestEndString = getStringRes(MR.strings.contest_end)

    // An expired contest returns its ended text at once, so no countdown is built.
    if (DateUtils.isDateExpired(DateTime(expirationDate))) {
        return when (largeDescriptions) {
            true -> getStringRes(MR.strings.the_contest_has_ended)
            else -> getStringRes(MR.strings.expired)
        }
    }

    // The finest remaining unit (days, then hours, then minutes) wins
    val days = DateUtils.compareDatesDays(DateTime(expirationDate), DateTime.now())
    // Each later check overwrites the earlier text, so with 50 minutes left every condition passes
    // and the result is "50'".
    if (days <= 2L)
        dateString = "$days ${if (days == 1L) getStringRes(MR.strings.day_text) else getStringRes(MR.strings.days_text)}"

    val hours = DateUtils.compareDatesHours(DateTime(expirationDate), DateTime.now())
    if (hours <= 24L)
        dateString = "$hours ${if (hours == 1L) getStringRes(MR.strings.hour_one) else getStringRes(MR.strings.many_hours)}"

    val minutes = DateUtils.compareDatesMinutes(DateTime(expirationDate), DateTime.now())
    if (minutes <= 60L)
        dateString = "$minutes'"

    return if (largeDescriptions) "$contestEndString $dateString" else dateString
}

fun KmmContestModel.hasExpired(): Boolean =
    DateUtils.isDateExpired(DateTime(expirationDate))

/**
 * Returns true only when the enabled flag is set, beginDate counts as expired, endDate does not,
 * and either there is no filter or the filter finds a shop.
 */
suspend fun KmmContestModel.isEnabled() = wrapWithIOContext {
    if (enabled.not()) {
        return@wrapWithIOContext false
    }
    if (DateUtils.isDateExpired(DateTime(beginDate)) && DateUtils.isDateExpired(DateTime(endDate)).not()) {
        val filterList = generalFilterModel ?: return@wrapWithIOContext true
        val recentShops = ShopRepository.getRecentOrderShops(ShopsSingleton.sharedInstance.shops)
        // findOnlyFirst stops at the first matching shop, since only non-emptiness matters here,
        // and closed shops still count because filterOnlyOpenShops is false.
        val availableShops = filterList.getShops(
            ShopsSingleton.sharedInstance.shops,
            recentShops.map { it.id }.toArrayList(),
            filterOnlyOpenShops = false,
            findOnlyFirst = true,
            allUserEligibleGroupingNames = UserSingleton.sharedInstance.eligibleGroupingNames
        )
        return@wrapWithIOContext availableShops.isNotEmpty()
    }
    return@wrapWithIOContext false
}
