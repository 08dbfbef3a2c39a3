package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for plateScore, stored as a non-null Double property that is read through
 * getPlateScore.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure53 : MutablePropertyReference1Impl(ProductModel::class.java, "plateScore", "getPlateScore()D", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`plateScore`
    }

    /**
     * The non-null Double cast rejects null and Int values with an exception rather than
     * converting them.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`plateScore` = value as Double
    }
}
