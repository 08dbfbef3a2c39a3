/*
 * Gives untyped get/set access to a MajorCuisineModel's Int position.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.position, listed in the Realm field map
internal object MajorCuisineModelPositionField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "position", "getPosition()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).position

    /**
     * Any Number is accepted and narrowed with toInt, so a Double 3.9 stores 3; null or a
     * non-Number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).position = (value as Number).toInt()
    }
}
