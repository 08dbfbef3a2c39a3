package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.name, listed in the Realm field map
internal object MajorCuisineModelNameField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    /**
     * Returns name as stored; a receiver of another class throws instead.
     */
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).name = value as String
    }
}
