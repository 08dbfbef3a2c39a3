/*
 * Callback for a cuisine click, whose model may be null, and for the end of the cuisine animation.
 */
package gr.dorvovik.box.boxCode.listeners

import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

interface SetCuisinesListener {
    fun cuisineClicked(cuisineModel: MajorCuisineModel?)
    fun onCuisineAnimationEnd()
}
