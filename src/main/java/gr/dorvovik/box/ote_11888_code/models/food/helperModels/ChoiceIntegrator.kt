/*
 * Holds a choice's nullable company, ingredient and size ids, each marked @Expose for Gson.
 */
package gr.dorvovik.box.ote_11888_code.models.food.helperModels

import com.google.gson.annotations.Expose

data class ChoiceIntegrator(
    @Expose
    val company: String?,
    @Expose
    val ingredientId: Long?,
    @Expose
    val sizeId: Int?
)
