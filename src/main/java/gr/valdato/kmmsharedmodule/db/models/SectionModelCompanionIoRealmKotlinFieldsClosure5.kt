/*
 * Lets Realm read and assign the buttonTitle String of a SectionModel through a property reference
 * that casts receiver and value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::buttonTitle for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    SectionModel::class.java, "buttonTitle", "getButtonTitle()Ljava/lang/String;", 0
) {
    /**
     * The receiver cast throws for null or for any type other than SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).buttonTitle
    }

    /**
     * The cast accepts only a non-null String; anything else throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).buttonTitle = value as String
    }
}
