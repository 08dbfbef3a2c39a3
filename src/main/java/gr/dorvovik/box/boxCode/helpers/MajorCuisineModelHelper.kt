package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

/**
 * This extension creates an ArrayList copy of a Collection<MajorCuisineModel>
 *
 * @return the ArrayList copy
 */
fun Collection<MajorCuisineModel>.copy(): ArrayList<MajorCuisineModel> {

    val new_array = ArrayList<MajorCuisineModel>()

    this.forEach {
        val clone = it.copy()
        // Elements whose copy returns null are dropped, so the result may be shorter than the
        // source.
        if (clone != null) {
            new_array.add(clone)
        }
    }
    return new_array
}

/**
 * This extension updates each MajorCuisineModel based on HashMap input
 *
 * @param initialCuisinesHashMap the hash map of the initial active or not Shop cuisines
 */
fun ArrayList<MajorCuisineModel>.updateHasShops(initialCuisinesHashMap: HashMap<String, Boolean>) {

    this.forEach {
        // A cuisine whose id is absent from the map is treated as having no shops, so every
        // element is updated even when the map is empty.
        val initial_value = initialCuisinesHashMap[it._id] ?: false
        it.updateData(initial_value)
    }
}
