/*
 * Answers questions about a stored shop record for the rest of the app: which promo campaign
 * applies, how its cuisines read, whether it is open at a given moment and when it next opens, how
 * a day's hours display, whether it matches filter criteria, and how its rating is drawn. The
 * opening-hours path runs from isWithinWorkingHours through hasBannedDate, then getTimetableV2,
 * then isOpen. The next-opening path runs from getDayBack into the recursive
 * getNextAvailableTimetable, which calls getTheNextWorkingHoursSlot for each day. Campaign helpers
 * read shared state from PromoCampaignsRepository and UserSingleton. The cart resets write to
 * Realm first and only then record the cart update time.
 */
package gr.dorvovik.box.boxCode.helpers

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getBetterMerchantSponsoredCampaign as getBetterMerchantSponsoredCampaignExt
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getCollectionCampaign as getCollectionCampaignExt
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getMenuDisplay
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShopSortingWeight
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEligibleForCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.transformToKmmModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.getDayOfWeekTimeTable
import gr.dorvovik.box.boxCode.utils.isSameDayWith
import gr.dorvovik.box.boxCode.utils.tomorrow
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponSynergies
import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.communication.mappers.ShopMapper
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.TimeTableModelV2
import gr.valdato.kmmsharedmodule.db.models.WorkingHoursModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmDeliveryFeeHelper
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopHelper
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopMenuDisplayEnum

import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmList

import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.joda.time.DateTime

/**
 * Holds only constants and functions, so each call works on the arguments passed in plus the
 * global repositories and singletons it reads.
 */
object ShopModelHelper {

    /**
     * Maps the shop to its shared-module form with two empty lists and runs KmmShopHelper's
     * extension on it. It supplies the repository's campaigns and the current user's segment name
     * and order history, so the result can change as that global state changes.
     */
    fun getBetterMerchantSponsoredCampaign(shop: ShopModel, isUserLoggedIn: Boolean, enabledNow: Boolean = true,couponsCampaignsWithSynergyHashMap: HashMap<String, KmmCouponSynergies>, isUserEligibleForLowProbabilityCoupon: Boolean, includeCampaignsWithSynergiesAndLowProb: Boolean ): PromoCampaignModel? = with(KmmShopHelper) { ShopMapper.toKmmShop(shop, arrayListOf(), arrayListOf()).getBetterMerchantSponsoredCampaign(isUserLoggedIn = isUserLoggedIn, promoCampaigns = PromoCampaignsRepository.getCampaigns(), userSegment = UserSingleton.sharedInstance.userSegment.nameText, hasOrders = UserSingleton.sharedInstance.hasOrders, enabledNow = enabledNow, includeCampaignsWithSynergiesAndLowProb = includeCampaignsWithSynergiesAndLowProb, isUserEligibleForLowProbabilityCoupon= isUserEligibleForLowProbabilityCoupon, couponsCampaignsWithSynergyHashMap=couponsCampaignsWithSynergyHashMap) }



    /**
     * Supermarkets are keyed by supermarketGroup and all other shops by collectionType. Both are
     * plain Ints, so callers cannot tell from the value which kind of key they got.
     */
    fun getIdentificationForCategoryInfo(shop: ShopModel): Int {
        return if (shop.isSuperMarket) {
            shop.supermarketGroup
        } else {
            shop.collectionType
        }
    }

    /**
     * The result is at most maxCuisines names joined by ", ". For example, a non-groceries shop
     * shown horizontally with cuisines A, B, C and D gives "A, B, C". A shop with no cuisines
     * gives an empty string.
     */
    fun getCuisinesString(shop: ShopModel, isForHorizontalDisplay : Boolean): String {
        val out : ArrayList<String> = ArrayList()
         // maxCuisines is the maximum number of cuisine names: 1 by default, and 3 for
         // non-groceries shown horizontally.
         var maxCuisines= 1
        if (shop.businessVerticalEnum != KmmBusinessTypeEnum.GROCERIES && isForHorizontalDisplay){
            maxCuisines=3
        }
        val cuisines = getCuisineTitles(shop,maxCuisines)
        out.addAll(cuisines)
        return out.joinToString(", ")
    }

    /**
     * The limit's default of 2 only applies when the caller omits it; getCuisinesString always
     * passes its own value.
     */
    private fun getCuisineTitles(shop: ShopModel, limit: Int = 2): ArrayList<String> {
        val cuisines: ArrayList<String> = arrayListOf()
        // Merchant-assigned cuisines win whenever any exist. They are sorted by the comparator and
        // resolved through CuisinesDatabase. Ids the database cannot resolve and entries with
        // empty names are dropped, so the list can come out shorter than cuisinesByMerchant.
        val shopCuisines = if (shop.cuisinesByMerchant.size > 0) {
            shop.cuisinesByMerchant.sortedWith(ShopModelHelperGetCuisineTitlesInlinedSortedByClosure())
                .map { it.cuisineId }
                .mapNotNull(CuisinesDatabase::getCuisine)
                .filter { StringUtils.isNotNullOrEmpty(it.name) }
                .map { it.name ?: "" }.toList()
        } else {
            // The fallback splits the free-text field on exactly ", ". A value like
            // "Pizza,Burgers" therefore stays one entry, and a null field leaves the result empty.
            shop.cuisines?.split(", ")
        }
        shopCuisines?.let {
            cuisines.addAll(
                it
            )
        }
        // Truncation keeps the first limit entries in their sorted or stored order and returns a
        // new list.
        return if (cuisines.size > limit) {
            ArrayList(cuisines.take(limit))
        } else {
            cuisines
        }
    }





    /**
     * This extension is declared inside the object, so callers need ShopModelHelper in scope to
     * use it. It rejects null shops, and any coordinate that is exactly 0.0 or equal to
     * NumberConst.toNegative(1), even if the other coordinate looks valid.
     */
    fun ShopModel?.hasValidLatLong(): Boolean {
        return when {
            this == null -> false

            //check if coords are not valid
            this.latitude == 0.0 ||
              this.latitude == NumberConst.toNegative(1).toDouble() ||
              this.longitude == 0.0 ||
              this.longitude == NumberConst.toNegative(1).toDouble() -> false

            else -> true
      }
    }

    /**
     * Together with MIDNIGHT_TWENTY_FOUR this forms the 00:00 to 24:24 pair that isOpen treats as
     * an all-day shift; an hour of 24 also means midnight at the end of the day.
     */
    const val MIDNIGHT_ZERO = 0
    const val MIDNIGHT_TWENTY_FOUR = 24

    const val MAX_DAYS_PLUS_TO_CHECK = 8

    /**
     * Supermarkets that use time slots and are not isDaas return true before the date is looked
     * at. For every other shop, a banned window wins over the timetable, and a day whose timetable
     * is missing or not flagged open counts as closed.
     */
    fun isWithinWorkingHours(shopModel: ShopModel, date: DateTime?): Boolean {
        if (shopModel.isSuperMarket && !shopModel.isDaas && shopModel.hasTimeSlots) {
            return true
        }

        // fallback to now if date is null
        val inputDate = date ?: DateTime.now()

        if (hasBannedDate(shopModel, inputDate)) {
            return false
        }

        val timetable = getTimetableV2(shopModel, inputDate)
        if (timetable != null) {
            return isOpen(timetable, inputDate)
        }

        return false
    }



    /**
     * Walks forward one day per recursive call, skipping banned days and days with no open slot
     * left. It returns the first opening time it finds. The day that matches maxSearchingDate is
     * never examined, so the limit is exclusive, and the recursion depth grows with the number of
     * days between the two dates.
     */
    private fun getNextAvailableTimetable(shopModel: ShopModel, dateTime: DateTime, maxSearchingDate: DateTime): DateTime? {
        // Stops the search once isSameDayWith reports that dateTime has reached the limit's day.
        if(dateTime.isSameDayWith(maxSearchingDate)) return null
        if(hasBannedDate(shopModel, dateTime)) return getNextAvailableTimetable(shopModel, dateTime.tomorrow(true, true), maxSearchingDate)

        getTimetableV2(shopModel, dateTime)?.let {
            // The flag compares only day-of-year numbers, so it is true whenever dateTime and the
            // limit fall on different day numbers. The !! throws if the timetable has no dayEnum.
            val theNextWorkingHoursSlot = getTheNextWorkingHoursSlot (
              workingHours = it.workingHours,
              day = it.dayEnum!!,
              dateTime = dateTime,
              checkTheDateIfItsTheSame = (maxSearchingDate.dayOfYear() != dateTime.dayOfYear()))
            theNextWorkingHoursSlot?.let {nextWorkingHoursSlot->
                val calendar = dateTime.toCalendar(Locale.getDefault())
                // Only the hour and minute are replaced, so seconds and milliseconds carry over
                // from dateTime. Calendar is lenient by default, so a slot hour of 24 rolls the
                // result over to 00 of the next day.
                calendar.set(Calendar.HOUR_OF_DAY,nextWorkingHoursSlot.openingDeliveryHour)
                calendar.set(Calendar.MINUTE,nextWorkingHoursSlot.openingDeliveryMinute)
                return DateTime(calendar)
            }

        }
        // Reached when the day has no open timetable or all its slots have already closed; the
        // search moves on to the next day.
        return getNextAvailableTimetable(shopModel, dateTime.tomorrow(true, true), maxSearchingDate)
    }

    /**
     * Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday. That value is mapped through
     * KmmDayEnum and matched by nameText. A day entry that exists but is not isOpen returns null,
     * the same as a missing entry.
     */
    private fun getTimetableV2(shopModel: ShopModel, date: DateTime?): TimeTableModelV2? {
        if (date == null) return null

        val weekDay = date.dayOfWeek
        val foundTimetable = shopModel.timeTablesV2
          ?.find { it.day == KmmDayEnum.getDayEnum(weekDay).nameText }

        return if (foundTimetable?.isOpen == true) foundTimetable else null
    }

    /**
     * A date is banned only when both banned dates are positive and the date's milliseconds fall
     * inclusively between them. Inside that window, if both banned hours are positive, only hours
     * from begin to end inclusive are banned; for example, with 14 to 16, 16:45 is banned and
     * 17:00 is not. If both hours are 0, the whole window is banned. If exactly one hour is 0,
     * nothing is banned.
     */
    private fun hasBannedDate(shopModel: ShopModel, date: DateTime?): Boolean {
        val date = date ?: DateTime.now()

        val dateAsMilliseconds = date.millis
        val hourOfTheDate = date.hourOfDay
        val notOnBannedTheDay = dateAsMilliseconds >= shopModel.beginBannedDate
          && dateAsMilliseconds <= shopModel.endBannedDate

        if (shopModel.beginBannedDate > 0 && shopModel.endBannedDate > 0 && notOnBannedTheDay) {
            if (shopModel.beginBannedHour > 0 && shopModel.endBannedHour > 0) {
                notOnBannedTheDay
                  .takeIf { hourOfTheDate >= shopModel.beginBannedHour && hourOfTheDate <= shopModel.endBannedHour }
                  ?.let { return true }
            }

            if (shopModel.beginBannedHour == 0.toLong() && shopModel.endBannedHour == 0.toLong()) {
                return true
            }
        }

        return false
    }

    /**
     * A date is open if any one slot matches. Hours and minutes are compared as separate fields,
     * not as minutes since midnight. Both the opening minute and the closing minute are inclusive.
     */
    private fun isOpen(timeTable: TimeTableModelV2, date: DateTime?): Boolean {
        if (date == null) {
            return false
        }

        val currentHour = date.hourOfDay
        val currentMinute = date.minuteOfHour

        // No working hours = closed
        if (timeTable.workingHours.isEmpty()) return false

        for (workingHour in timeTable.workingHours) {
            val opening = workingHour.openingDeliveryHour to workingHour.openingDeliveryMinute
            val closing = workingHour.closingDeliveryHour to workingHour.closingDeliveryMinute

            // Full 24-hour shift
            if (opening == MIDNIGHT_ZERO to MIDNIGHT_ZERO && closing == MIDNIGHT_TWENTY_FOUR to MIDNIGHT_TWENTY_FOUR) {
                return true
            } else {
                // For a slot of 09:30 to 17:15, 09:45 matches the first case, 17:15 the second,
                // 12:00 the third, and 09:10 matches none.
                when {
                    // Inside opening hour, but after the specific minute
                    currentHour == opening.first && currentMinute >= opening.second &&
                      // And either not in the closing hour or not past the closing minute
                      (currentHour != closing.first || currentMinute <= closing.second) -> return true

                    // At exactly the closing hour and not past the closing minute
                    currentHour == closing.first && currentMinute <= closing.second -> return true

                    // Fully within working hours (after opening, before closing)
                    currentHour >= opening.first + 1 && currentHour < closing.first -> return true
                }
            }
        }

        return false
    }



    /**
     * Cuisine keys are first turned into ids through CuisinesDatabase. The result is false when no
     * key resolves to a cuisine, or when no resolved id appears among the merchant's cuisines.
     */
    fun containsCuisinesKeys(shopModel: ShopModel,  cuisineKeys: ArrayList<String>): Boolean {
        val selectedCuisinesWithKeys = CuisinesDatabase.getCuisinesWithKeys(cuisineKeys)
        return hasAnyOfCuisines(shopModel, ArrayList(selectedCuisinesWithKeys.map { it._id }.toList()))
    }

    /**
     * Public entry point for the next-opening search. It returns null when nothing opens before
     * the day of maxSearchingDate.
     */
    fun getDayBack(shopModel: ShopModel, dateTime: DateTime, maxSearchingDate: DateTime): DateTime? {
        return getNextAvailableTimetable(shopModel, dateTime, maxSearchingDate)
    }

    /**
     * Builds the day's display text from its open timetable and returns an empty string when there
     * is none. Overnight shifts are shown once, on the day they start. For example, Friday 18:00
     * to 24:00 followed by Saturday 00:00 to 02:00 shows as one merged range on Friday, and
     * Saturday omits the 00:00 slot. Neighbouring days are looked up without checking isOpen.
     */
    fun createTimeTableString(shopModel: ShopModel, day: KmmDayEnum): String {
        return shopModel.timeTablesV2
          ?.find { it.dayEnum == day && it.isOpen }
          ?.let { currentDayTimetable ->
              val currentWorkingHours = currentDayTimetable.sortedWorkingHours
              val lastWorkingHourOfPreviousDay = shopModel.timeTablesV2?.firstOrNull { it.dayEnum == day.previousDay }
                ?.sortedWorkingHours
                ?.lastOrNull()
              val firstWorkingHourOfTheNextDay = shopModel.timeTablesV2?.firstOrNull { it.dayEnum == day.nextDay }
                ?.sortedWorkingHours
                ?.firstOrNull()

              val workingHours = mutableListOf<String>()

              currentWorkingHours.forEach { currentWorkingHour ->

                  when {
                      // An all-day slot is handled first, so it is never skipped or merged even
                      // when the neighbouring days also touch midnight.
                      currentWorkingHour.startsAtMidnight() && currentWorkingHour.endsAtMidnight() -> {
                          workingHours.add(currentWorkingHour.displayString())
                          return@forEach
                      }

                      lastWorkingHourOfPreviousDay != null
                        && currentWorkingHour.startsAtMidnight()
                        && lastWorkingHourOfPreviousDay.endsAtMidnight() -> {
                          // Skip adding this, it's a continuation from the previous day.
                          return@forEach
                      }

                      firstWorkingHourOfTheNextDay != null
                        && currentWorkingHour.endsAtMidnight()
                        && firstWorkingHourOfTheNextDay.startsAtMidnight() -> {
                          // Merge the opening time with the first working hour of the next day's closing time,
                          // then add to the final list.
                          val newWorkingHour = WorkingHoursModel().apply {
                              openingDeliveryHour = currentWorkingHour.openingDeliveryHour
                              openingDeliveryMinute = currentWorkingHour.openingDeliveryMinute
                              closingDeliveryHour = firstWorkingHourOfTheNextDay.closingDeliveryHour
                              closingDeliveryMinute = firstWorkingHourOfTheNextDay.closingDeliveryMinute
                          }
                          // The merged slot is a new, unstored WorkingHoursModel built only so
                          // displayString can render the combined range.
                          workingHours.add(newWorkingHour.displayString())
                      }

                      else -> {
                          workingHours.add(currentWorkingHour.displayString())
                      }
                  }
              }


              workingHours.joinToString(", ")
          }.orEmpty()
    }

    /**
     * On the day being checked, this returns the first slot that has not yet closed. If that slot
     * is already open, it returns a new slot whose opening is dateTime's own hour and minute;
     * otherwise it returns the slot itself. On any other day, or when the flag is false, it
     * returns the earliest slot. For example, with slots 12:00 to 15:00 and 19:00 to 23:00, 16:10
     * gives the 19:00 slot, and 13:20 gives a new slot opening at 13:20.
     */
    private fun getTheNextWorkingHoursSlot(workingHours: List<WorkingHoursModel>,day: KmmDayEnum, dateTime: DateTime, checkTheDateIfItsTheSame : Boolean): WorkingHoursModel? {
        val workingHoursSorted = workingHours
            .sortedWith(ShopModelHelperGetTheNextWorkingHoursSlotInlinedSortedByClosure())
        val iterator = workingHoursSorted.iterator()
        for(element in iterator){
            // The condition does not depend on the slot, so it is the same for every iteration;
            // the day is compared against what getDayOfWeekTimeTable returns for dateTime.
            if(day.weekDay == dateTime.getDayOfWeekTimeTable() && checkTheDateIfItsTheSame) {
                // Joda's DateTime constructor rejects hour 24, so that hour is rebuilt as 00 on
                // the following day.
                val openingDateTime = if (element.openingDeliveryHour != MIDNIGHT_TWENTY_FOUR) {
                    DateTime(
                      dateTime.year,
                      dateTime.monthOfYear,
                      dateTime.dayOfMonth,
                      element.openingDeliveryHour,
                      element.openingDeliveryMinute
                    )
                } else {
                    DateTime(
                      dateTime.year,
                      dateTime.monthOfYear,
                      dateTime.dayOfMonth,
                      0,
                      element.openingDeliveryMinute
                    )
                      .plusDays(1)
                }

                val closingDateTime = if (element.closingDeliveryHour != MIDNIGHT_TWENTY_FOUR) {
                    DateTime(
                      dateTime.year,
                      dateTime.monthOfYear,
                      dateTime.dayOfMonth,
                      element.closingDeliveryHour,
                      element.closingDeliveryMinute
                    )
                } else {
                    DateTime(
                      dateTime.year,
                      dateTime.monthOfYear,
                      dateTime.dayOfMonth,
                      0,
                      element.closingDeliveryMinute
                    )
                      .plusDays(1)
                }

                if (dateTime < closingDateTime) {
                    if (openingDateTime <= dateTime) {
                        return WorkingHoursModel().also {
                            // Only the opening fields are set on this new slot;
                            // getNextAvailableTimetable reads nothing else from it.
                            it.openingDeliveryHour = dateTime.hourOfDay
                            it.openingDeliveryMinute = dateTime.minuteOfHour
                        }
                    } else if (openingDateTime > dateTime) {
                        return element
                    }

                }
            }else{
               return element
            }

        }
        return null
    }

    /**
     * DELIVERY is always added before TAKEAWAY. The list is empty when the shop offers neither.
     */
    fun getAcceptedDeliveryTypes(shop: ShopModel): ArrayList<KmmOrderTypeEnum> {
        return ArrayList<KmmOrderTypeEnum>().apply {
            if (shop.delivery) {
                add(KmmOrderTypeEnum.DELIVERY)
            }

            if (shop.takeAway) {
                add(KmmOrderTypeEnum.TAKEAWAY)
            }
        }
    }



    /**
     * Eligibility uses the imported ShopModel extension, not this object's isEligibleForCampaign,
     * and passes false for its last flag. The first campaign after sorting with the comparator
     * wins, and the result is null when no campaign is eligible.
     */
    fun getMostBeneficialCampaign(shop: ShopModel, isUserLoggedIn: Boolean): PromoCampaignModel? {
        val eligibleCampaigns = PromoCampaignsRepository.getCampaigns()
            .filter { shop.isEligibleForCampaign(it.name, null, isUserLoggedIn, false) }
            .toArrayList()
        val foundCampaign = eligibleCampaigns
            .sortedWith(Comparator(ShopModelHelperGetMostBeneficialCampaignClosure))
            .toArrayList()
        return if (foundCampaign.isNotEmpty()) foundCampaign.first() else null
    }


    /**
     * When both parts exist they are joined by a blank line. A null info returns the fee text
     * alone, which may be empty. Non-null info with empty fee text returns info unchanged.
     */
    fun getFullInfo(info: String?, deliveryFees: RealmList<DeliveryFeeModel>, minimumAllowedPrice: Int): String {
        val deliveryFeeInfoText = KmmDeliveryFeeHelper().getDeliveryFeeInfoText(getKmmDeliveryFees(deliveryFees), minimumAllowedPrice)

        return info?.let {
            if (deliveryFeeInfoText.isNotEmpty()) {
                "$info\n\n$deliveryFeeInfoText"
            } else {
                info
            }
        } ?: run {
            deliveryFeeInfoText
        }
    }

    /**
     * Returns the first campaign whose type is equal to the given type, or null when there is
     * none.
     */
    fun getCollectionCampaign(shopModel: ShopModel, type: String): CollectionCampaignModel? {
        return shopModel.collectionCampaigns.find { it.type == type }
    }

    /**
     * Offers are hidden only when the shop's best merchant-sponsored campaign exists, a collection
     * campaign matches its name, and that collection campaign is both active and flagged
     * hideShopOffers. Campaigns with synergies or low probability are excluded from that choice.
     * Every missing piece gives false.
     */
    fun shouldHideOffers(shopModel: ShopModel, isUserLoggedIn: Boolean): Boolean {
        val campaign = getBetterMerchantSponsoredCampaign(
            shop = shopModel,
            isUserLoggedIn = isUserLoggedIn,
            couponsCampaignsWithSynergyHashMap = PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap(),
            isUserEligibleForLowProbabilityCoupon = UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon,
            includeCampaignsWithSynergiesAndLowProb = false
        ) ?: return false
        val collectionCampaign = shopModel.getCollectionCampaignExt(campaign.name.getOrEmpty()) ?: return false
        return collectionCampaign.isActive && collectionCampaign.hideShopOffers
    }

    /**
     * Like the other hasAnyOf checks below, this returns false for an empty input list.
     */
    fun hasAnyOfTastes(shopModel: ShopModel,  tasteIds: ArrayList<String>): Boolean {
        return shopModel.tagsByMerchant.map { it.tasteId }.any { it in tasteIds }
    }

    fun hasAnyOfOfferTypes(shopModel: ShopModel,  offerTypes: ArrayList<String>): Boolean {
        return shopModel.offerTypeEnums.any { it in offerTypes }
    }

    fun hasAnyOfCuisines(shopModel: ShopModel,  cuisineIds: ArrayList<String>): Boolean {
        return shopModel.cuisinesByMerchant.map { it.cuisineId }.any { it in cuisineIds }
    }

    /**
     * True when any requested tag is contained in shop.groups.
     */
    fun hasShopTags(shop: ShopModel,  tags: ArrayList<String>): Boolean {
        return tags.any { shop.groups.contains(it) }
    }

    /**
     * Unlike getMostBeneficialCampaign, this passes true as the last eligibility flag.
     */
    fun hasAnyOfPromoCampaigns(shopModel: ShopModel,  campaigns: ArrayList<String>, isUserLoggedIn: Boolean): Boolean {
        return campaigns.any { shopModel.isEligibleForCampaign(it, null, isUserLoggedIn, true) }
    }

    fun hasAnyOfPrimaryCuisines(shopModel: ShopModel,  cuisineIds: ArrayList<String>): Boolean {
        // Only cuisines with the main flag count here; hasSecondaryCuisine below checks the
        // opposite flag for a single cuisine.
        return shopModel.cuisinesByMerchant.filter { it.main }.map { it.cuisineId }.any { it in cuisineIds }
    }

    fun hasPrimaryCuisine(shopModel: ShopModel,cuisineModel: MajorCuisineModel): Boolean {
        return shopModel.cuisinesByMerchant.any { it.cuisineId == cuisineModel._id && it.main }
    }

    fun hasSecondaryCuisine(shopModel: ShopModel,  cuisineModel: MajorCuisineModel): Boolean {
        return shopModel.cuisinesByMerchant.any { it.cuisineId == cuisineModel._id && !it.main }
    }

    /**
     * Converts each Realm fee into its shared-module form, keeping the original order.
     */
    fun getKmmDeliveryFees(deliveryFees: RealmList<DeliveryFeeModel>): MutableList<KmmDeliveryFeeModel> {
        return deliveryFees.map { it.transformToKmmModel() }.toMutableList()
    }

    /**
     * True only for groceries shops whose menu display is BY_CATEGORY.
     */
    fun isMenuDisplayByCategory(shop: ShopModel): Boolean {
        return (shop.businessVerticalEnum == KmmBusinessTypeEnum.GROCERIES && shop.getMenuDisplay() == KmmShopMenuDisplayEnum.BY_CATEGORY)
    }



    /**
     * A campaign passed in is used directly; otherwise it is looked up by name together with the
     * shop's lastUserOrder, and an unresolved campaign returns false. A shop whose promoCampaigns
     * list is null skips the membership check. A campaign that is not merchant-sponsored passes
     * once it clears that check. A merchant-sponsored campaign passes only when it is the shop's
     * best merchant-sponsored campaign.
     */
    fun isEligibleForCampaign(name: String, promoCampaignModel: PromoCampaignModel?, shop: ShopModel, isUserLoggedIn: Boolean, includeCampaignsWithSynergiesAndLowProb: Boolean): Boolean {
        val campaign = promoCampaignModel?: PromoCampaignsRepository.getCampaign(name,shop.lastUserOrder) ?: return false
        val shopCampaigns = shop.promoCampaigns
        // check if shop campaigns do not contain the campaign
        if(shopCampaigns != null && !shopCampaigns.contains(name)) return false
        // if not sponsored return true
        if(campaign.type != KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) return true
        val betterCampaign = shop.getBetterMerchantSponsoredCampaignExt(isUserLoggedIn, true, includeCampaignsWithSynergiesAndLowProb)?: return false
        return betterCampaign.name != null && betterCampaign.name == name
    }


    // Clears the cart of the given collection type inside a realm write transaction
    fun resetCart(collectionType: Int) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // writeBlocking runs the clearing closure in one write transaction and blocks the
            // calling thread. A failure is logged as non-fatal and then rethrown, so the caller
            // still sees it.
            realm.writeBlocking(ShopModelHelperResetCartInlinedUseRealmWithTransactionClosure(collectionType))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
        // Runs only after a successful write, because the rethrow skips this line.
        ShopInfoModelExt.updateLastCartUpdate(collectionType)
    }


    // Clears the supermarket cart of the given group inside a realm write transaction
    fun resetSMCart(collectionType: Int, supermarketGroup: Int) {
        val realm = RealmHelper.sharedInstance.realm
        try {
            // Only supermarketGroup reaches the clearing closure; collectionType is used just to
            // stamp the update time.
            realm.writeBlocking(ShopModelHelperResetSMCartInlinedUseRealmWithTransactionClosure(supermarketGroup))
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
        ShopInfoModelExt.updateLastCartUpdate(collectionType)
    }


    /**
     * A rating of exactly 0.0 with hideIfZero hides all three views and stops there. Otherwise the
     * views are shown, and the icon and text are tinted with the same color from ShopHelper. The
     * count is passed only when includeCounter is set. Null views are skipped.
     */
    fun ShopCellViewModel.setRating(shopRatingText: TextView?, shopRatingImage: ImageView?, container:View? = null,includeCounter: Boolean = false,hideIfZero: Boolean = true) {
        if(this.rating!=0.0 || !hideIfZero){
            shopRatingText?.visibility = View.VISIBLE
            shopRatingImage?.visibility = View.VISIBLE
            container?.visibility = View.VISIBLE
        }else{
            shopRatingText?.visibility = View.GONE
            shopRatingImage?.visibility = View.GONE
            container?.visibility = View.GONE
            return
        }
        val ratingColor = ShopHelper.getRatingColor(this.rating)

        shopRatingImage?.setColorFilter(ratingColor.intColor, PorterDuff.Mode.SRC_ATOP)

        shopRatingText?.text = if (includeCounter) ShopHelper.getRatingText(this.rating,this.ratingCount) else ShopHelper.getRatingText(this.rating,null)

        shopRatingText?.setTextColor(ratingColor.intColor)
    }


    /**
     * A shop is shown only when it has a logo and at least one timetable day flagged open; a null
     * timetable list gives false through orFalse.
     */
    fun shouldShow(shop: ShopModel): Boolean {
        return shop.logoImage != null && shop.timeTablesV2?.any { it.isOpen }.orFalse()
    }

    /**
     * Each shop is paired with its sorting weight, the pairs are ordered by a comparator built
     * from the sort direction, and then the shops are unwrapped. Ascending order is the default.
     */
    fun sortByShopSortingWeight(shops: Collection<ShopModel>, sort: Sort = Sort.ASCENDING): ArrayList<ShopModel> =
        shops.map { it.getShopSortingWeight() to it }
            .sortedWith(Comparator(ShopModelHelperSortByShopSortingWeightClosure2(sort)))
            .mapNotNull { it.second }
            .toArrayList()


}
