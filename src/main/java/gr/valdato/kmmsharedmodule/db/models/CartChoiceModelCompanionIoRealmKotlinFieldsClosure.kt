package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.choiceId]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "choiceId",
    "getChoiceId()Ljava/lang/String;",
    0
) {
    /**
     * Returns choiceId unchanged; the receiver must be a CartChoiceModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).choiceId
    }

    /**
     * Null or a value of another type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).choiceId = value as String
    }
}
