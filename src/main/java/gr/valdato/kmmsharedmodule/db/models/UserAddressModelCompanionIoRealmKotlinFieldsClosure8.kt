package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(UserAddressModel::class.java, "longitude", "getLongitude()D", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).longitude
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).longitude = (value as Number).toDouble()
    }
}
