/*
 * Wraps DrinkModel's image as a mutable property reference to a KmmImageModel; unlike the String
 * fields, set accepts null because its cast is nullable.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    DrinkModel::class.java, "image",
    "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).image

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).image = value as KmmImageModel?
    }
}
