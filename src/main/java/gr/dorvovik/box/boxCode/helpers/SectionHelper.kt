package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.activeTimeRange
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.CuisineDetailsModel
import gr.valdato.kmmsharedmodule.db.models.CuisinesScheduleModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType

object SectionHelper {

    /**
     * A group counts as active when any of its entries passes the weekday check and has a non-null
     * activeTimeRange; an empty entry list gives false.
     */
    private fun isCuisinesScheduleEligibleForNow(cuisinesSchedule: CuisinesScheduleModel): Boolean {
        for (schedule in cuisinesSchedule.schedule) {
            if (Utilities.weekDaysValidationPasses(schedule.days.mapNotNull { KmmDayEnum.getDayValue(it) }) && schedule.activeTimeRange != null) {
                return true
            }
        }
        return false
    }

    /**
     * @return an ArrayList with the active cuisines of the section. Note: the position of each cuisine changes by filtering
     */
    fun getActiveCuisines(section: SectionModel, shops: ArrayList<ShopModel>): ArrayList<MajorCuisineModel> {
        val activeCuisinesList = ArrayList<CuisineDetailsModel>()
        val validCuisinesList = ArrayList<MajorCuisineModel>()
        // With no schedules there is nothing to check, so the result is an empty list.
        if (section.cuisinesSchedule.isEmpty()) return validCuisinesList

        /**
         * Based on the current time check that which cuisinesSchedule of the section are applicable now.
         */
        for (cuisinesSchedule in section.cuisinesSchedule) {
            if (isCuisinesScheduleEligibleForNow(cuisinesSchedule)) {
                activeCuisinesList.addAll(cuisinesSchedule.cuisines)
            }
        }

        /**
         * Remove cuisines duplications, and then sort them
         */
        val processedKeys = mutableSetOf<Any?>()
        // Keeps the first item for each cuisineType in schedule order, so when two active groups
        // share a type, the earlier group's position wins.
        val filteredList = activeCuisinesList.filter { item ->
            if (item.cuisineType in processedKeys) {
                false
            } else {
                processedKeys.add(item.cuisineType)
                true
            }
        }
        // sortedBy is stable, so items with equal positions keep their schedule order.
        val sortedCuisines = filteredList.sortedBy { it.position }.toArrayList()

        /**
         * Change the position of cuisines based on the filtering ( Groceries / Food ), can't have grocery cuisine in FOOD or vice-versa
         */
        val sectionSpecificBusinessVertical =
            if (section.type == KmmSectionType.GroceriesCuisines.value) KmmBusinessTypeEnum.GROCERIES.nameText else KmmBusinessTypeEnum.FOOD.nameText
        val majorCuisines = ArrayList<MajorCuisineModel>()
        // One lookup per sorted cuisine, so majorCuisines follows the sorted order.
        for (item in sortedCuisines) {
            val validCuisines = CuisinesDatabase.getCuisinesWithKeys(ArrayList(item.cuisineType))
            majorCuisines.addAll(validCuisines)
        }
        // Called only for setHasShops on each element, because the filter below reads hasShops.
        majorCuisines.map {
            it.setHasShops(shops)
            it
        }
        // Filtering keeps the relative order, so later cuisines move up. For example, sorted A, B,
        // C with B a grocery in a food section gives A, C.
        val filteredMajorCuisines = majorCuisines.filter { it.businessVertical == sectionSpecificBusinessVertical && it.hasShops }
        validCuisinesList.addAll(filteredMajorCuisines)
        /**
         * Now validCuisinesList contains the cuisines with their correct positioning based on business vertical
         */
        return validCuisinesList.toArrayList()
    }

    /**
     * @return Boolean isSectionEligibleForNow
     */
    fun isFoodGroceriesSectionEligibleForNow(section: SectionModel): Boolean {
        // A section without schedules is never eligible, just as getActiveCuisines returns empty
        // for it.
        if (section.cuisinesSchedule.isEmpty()) return false
        for (cuisinesSchedule in section.cuisinesSchedule) {
            if (isCuisinesScheduleEligibleForNow(cuisinesSchedule)) {
                return true
            }
        }
        return false
    }
}
